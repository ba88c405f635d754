package com.intellij.database.dialects.oracle.model;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Materialized-view log element. It sits in a singleton family whose owner is its Table, so
   * getParent casts that owner. It has no child families.
   */
  static final class MatLog extends BaseRegularElement<OraMatLog> implements OraMatLog {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_LOG;
    }

    private MatLog(@NotNull BaseFamily<MatLog> parentFamily, int localId) {
      super(parentFamily, localId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a singleton parent family is always the Table, so this cast relies on that
      // family setup.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseSingletonFamily<MatLog> getParentFamily() {
      return (BaseSingletonFamily<MatLog>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export goes through the delegate, while import below goes through the meta object's
     * deserializer. A new property must be handled on both paths.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraMatLog)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // No child families, so this matches the empty getFamilyKinds, getFamilies and familyOf
      // results.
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
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements of other kinds compare as equal (0), so only logs are ordered against each other.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof OraMatLog)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraMatLog)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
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
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = (BasicElement)getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The log's name is always treated as a surrogate, so the setter below ignores its argument.
     */
    @Override
    public boolean isNameSurrogate() {
      return true;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
    }

    /**
     * The schema is reached through the owning table. It is null when there is no table.
     */
    @Override
    public @Nullable OraSchema getSchema() {
      OraTable table = ((OraMatLog)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * An equal name returns before modifying(true), so no change is recorded. The old name is
     * captured before the delegate changes, because handleRename needs both old and new names.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((OraMatLog)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraMatLog)getDelegate()).isNameQuoted();
    }

    /**
     * Each setter below follows one pattern. If the value is unchanged it returns, otherwise
     * modifying(true) runs before the delegate is written.
     */
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraMatLog)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isOutdated() {
      return ((OraMatLog)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isWithNewValues() {
      return ((OraMatLog)getDelegate()).isWithNewValues();
    }

    @Override
    public void setWithNewValues(boolean withNewValues) {
      if (isWithNewValues() == withNewValues) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setWithNewValues(withNewValues);
    }

    @Override
    public boolean isWithObjectId() {
      return ((OraMatLog)getDelegate()).isWithObjectId();
    }

    @Override
    public void setWithObjectId(boolean withObjectId) {
      if (isWithObjectId() == withObjectId) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setWithObjectId(withObjectId);
    }

    @Override
    public boolean isWithPrimaryKey() {
      return ((OraMatLog)getDelegate()).isWithPrimaryKey();
    }

    @Override
    public void setWithPrimaryKey(boolean withPrimaryKey) {
      if (isWithPrimaryKey() == withPrimaryKey) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setWithPrimaryKey(withPrimaryKey);
    }

    @Override
    public boolean isWithRowId() {
      return ((OraMatLog)getDelegate()).isWithRowId();
    }

    @Override
    public void setWithRowId(boolean withRowId) {
      if (isWithRowId() == withRowId) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setWithRowId(withRowId);
    }

    @Override
    public boolean isWithSequence() {
      return ((OraMatLog)getDelegate()).isWithSequence();
    }

    @Override
    public void setWithSequence(boolean withSequence) {
      if (isWithSequence() == withSequence) return;
      modifying(true);
      ((OraMatLog)getDelegate()).setWithSequence(withSequence);
    }
  }

  /**
   * Materialized view owned by a Schema. It holds two child families: positioned, named columns
   * and named, identified triggers.
   */
  static final class MatView extends BaseRegularElement<OraMatView> implements OraMatView {
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);
    private final BaseNamingIdentifyingFamily<MatViewTrigger> myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, MatViewTrigger::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int localId) {
      super(parentFamily, localId);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<MatView> getParentFamily() {
      return (BaseNamingIdentifyingFamily<MatView>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraMatView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * Children come in family order: all columns first, then triggers.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * This must list the same kinds in the same order as getFamilies and familyOf.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myTriggers);
    }

    /**
     * Checks the families directly instead of building the flattened iterable.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors are resolved through the source-aware view of this element, not the plain
      // BasicElement one as in MatLog.
      return OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof OraMatView)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraMatView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isTemporary() {
      return OraGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      OraGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = (BasicElement)getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The comment is stored on the delegate here, unlike MatLog, which goes through the util
     * helpers.
     */
    @Override
    public @Nullable String getComment() {
      return ((OraMatView)getDelegate()).getComment();
    }

    /**
     * Null-aware equality check, so setting null over null is not recorded as a change.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (OraImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((OraMatView)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((OraMatView)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (OraImplModel.eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((OraMatView)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull Set<Long> getDependsOnIds() {
      return ((OraMatView)getDelegate()).getDependsOnIds();
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
      if (dependsOnIds.isEmpty() && getDependsOnIds().isEmpty()) return;
      modifying(true);
      ((OraMatView)getDelegate()).setDependsOnIds(dependsOnIds);
    }

    @Override
    public @Nullable Level getDetailsLevel() {
      return ((OraMatView)getDelegate()).getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (OraImplModel.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      ((OraMatView)getDelegate()).setDetailsLevel(detailsLevel);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ((OraMatView)getDelegate()).getErrors();
    }

    /**
     * A materialized view exposes no indices, keys, foreign keys or checks. The shared empty
     * family is cast to each requested type.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends OraMatViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraMatViewTrigger> getTriggers() {
      return myTriggers;
    }

    /**
     * This maps the kinds listed in getFamilyKinds to their families. Any other kind yields null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }
  }
}
