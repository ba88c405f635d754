package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.dialects.cockroach.model.properties.CRoachGenerationKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
final class CRoachImplModel extends BaseModel implements CRoachModel {

  static final class LocalTableColumn extends BaseModel.BaseRegularElement<CRoachLocalTableColumn> implements CRoachLocalTableColumn {

    /**
     * Delegates the setAutoInc call to the utility.
     */
    @Override
    public void setAutoInc(boolean avalue) {
      CRoachGeneratedModelUtil.setAutoInc(this, avalue);
    }

    @Override
    public boolean isComputed() {
      return CRoachGeneratedModelUtil.isComputed((CRoachLocalTableColumn)this);
    }

    /**
     * Delegates the setComputed call to the utility.
     */
    @Override
    public void setComputed(boolean value) {
      CRoachGeneratedModelUtil.setComputed(this, value);
    }

    /**
     * Delegates the getSequenceIdentity call to the utility.
     */
    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return CRoachGeneratedModelUtil.getSequenceIdentity(this);
    }

    /**
     * Delegates the setSequenceIdentity call to the utility.
     */
    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      CRoachGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A detached column has no parent and therefore no database, so null is returned instead of
     * failing.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Returns the schema the column belongs to, or null if the column has no local table.
     * @return instance of schema
     */
    @Override
    public @Nullable CRoachSchema getSchema() {
      // The schema comes through the local table, not the direct parent, and is null when there is
      // no local table.
      final CRoachLocalTable localTable = getLocalTable();
      return localTable != null ? localTable.getSchema() : null;
    }

    /**
     * Returns a nested (sub-) family by the specified object kind.
     * @param kind object kind
     * @return the specified families or null if nothing is found
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * Each setter below follows one rule: an equal value returns early, so no modification is
     * recorded. Otherwise modifying(true) is called before the delegate is written.
     */
    @Override
    public void setComment(final @Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(final @NotNull DataType dataType) {
      // The current data type is declared NotNull, so equals is called on it directly, while
      // nullable properties are compared with eq.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(final @Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @Nullable CRoachGenerationKind getGenerationKind() {
      return getDelegate().getGenerationKind();
    }

    @Override
    public void setGenerationKind(final @Nullable CRoachGenerationKind generationKind) {
      if (eq(getGenerationKind(), generationKind)) return;
      modifying(true);
      getDelegate().setGenerationKind(generationKind);
    }

    @Override
    public boolean isHidden() {
      return getDelegate().isHidden();
    }

    @Override
    public void setHidden(final boolean hidden) {
      if (isHidden() == hidden) return;
      modifying(true);
      getDelegate().setHidden(hidden);
    }

    @Override
    public boolean isInherited() {
      return getDelegate().isInherited();
    }

    @Override
    public void setInherited(final boolean inherited) {
      if (isInherited() == inherited) return;
      modifying(true);
      getDelegate().setInherited(inherited);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is updated, because handleRename needs the previous
     * name. Reading it afterwards would pass the new name twice.
     */
    @Override
    public void setName(final @NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldname = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldname);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(final boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(final short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable CRoachSequence getBelongingSequence() {
      final BasicReference ref = getBelongingSequenceRef();
      // A missing reference yields null without any resolution. Otherwise the reference is
      // resolved against this column using the meta object's BELONGING_SEQUENCE_REF descriptor,
      // and the result is cast to a sequence.
      return ref == null ? null : (CRoachSequence)ref.resolve(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
    }

    @Override
    public @Nullable BasicReference getBelongingSequenceRef() {
      return getDelegate().getBelongingSequenceRef();
    }

    @Override
    public void setBelongingSequenceRef(final @Nullable BasicReference sq) {
      // The reference is simplified before the comparison, so a reference that simplifies to the
      // stored one counts as unchanged and does not mark the model modified. A null argument
      // clears the reference without being simplified.
      final BasicReference sRef = sq == null ? null : sq.simplify(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
      if (Objects.equals(sRef, getBelongingSequenceRef())) return;
      modifying(true);
      getDelegate().setBelongingSequenceRef(sRef);
    }

    @Override
    public @Nullable CRoachDefType getType() {
      final BasicReference ref = getTypeRef();
      // Resolution follows the same pattern as the belonging sequence but uses the TYPE_REF
      // descriptor, and the result is cast to a type definition.
      return ref == null ? null : (CRoachDefType)ref.resolve(this, getMetaObject().getReference(TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTypeRef() {
      return getDelegate().getTypeRef();
    }

    @Override
    public void setTypeRef(final @Nullable BasicReference ref) {
      // As with the sequence reference, simplification comes before the equality check, and only
      // the simplified form is stored.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TYPE_REF));
      if (Objects.equals(sRef, getTypeRef())) return;
      modifying(true);
      getDelegate().setTypeRef(sRef);
    }
  }

  final static class View extends BaseModel.BaseRegularElement<CRoachView> implements CRoachView {

    private final BasePositioningNamingFamily<ViewColumn> myColumns;

    /**
     * The column family is built with ViewColumn::new as its element factory. It is a positioning
     * family, so view columns keep an order.
     */
    private View(final @NotNull BaseFamily<View> parentFamily, final int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    /**
     * The owner of this view's parent family is a schema, which is why the cast is made.
     */
    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export is delegated to the data
     * object.
     */
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * The children are all elements of getFamilies() flattened together, which here means only the
     * columns.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * getFamilyKinds, getFamilies and familyOf must list the same kinds. At present that is only
     * COLUMN, so a new family has to be added to all three.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * This reports true only when at least one column exists.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The short form includes surrogate parts, the same as calling identity(true).
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is defined only between views. Any other element compares as 0, so it is treated as
     * equal in display order.
     */
    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      if( !(other instanceof CRoachView) ) {
        return 0;
      }
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isObfuscated() {
      return CRoachGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      CRoachGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return CRoachGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean tmp) {
      CRoachGeneratedModelUtil.setTemporary(this, tmp);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CRoachGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CRoachGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Views carry no indices, keys, foreign keys, checks, rules or triggers. These getters return
     * the shared empty family instead of null.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CRoachViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers() {
      return NullFamily.INSTANCE;
    }

    /**
     * Returns a nested (sub-) family by the specified object kind.
     * @param kind object kind
     * @return the specified families or null if nothing is found
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      if( kind == ObjectKind.COLUMN ) {
        return myColumns;
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(final @Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }
  }

}
