package com.intellij.database.dialects.cassandra.model;
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model class whose nested element types store their values through a delegate and report every
 * real change through modifying(true).
 */
final class CassImplModel extends BaseModel implements CassModel {

  /**
   * A materialized view element. It owns two child families, positioned columns and named keys,
   * and has no indices, foreign keys or checks.
   */
  static final class MatView extends BaseRegularElement<CassMatView> implements CassMatView {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    private final BaseNamingFamily<Key> myKeys;
    private final BasePositioningNamingFamily<MatViewColumn> myColumns;

    /**
     * Columns are built before keys so that the construction order matches the order used by
     * getFamilies and getFamilyKinds.
     */
    private MatView(@NotNull BaseFamily<MatView> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // Assumes the owner of the parent family is a Schema. Any other owner fails here with
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseNamingFamily<MatView> getParentFamily() {
      return (BaseNamingFamily<MatView>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, so all columns appear before any key.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in the same order as getFamilies and familyOf.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myKeys);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Views are only ordered against other views. Any other element compares as 0, meaning no
     * preference.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      final Object delegate = other;
      if (!(delegate instanceof CassMatView)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)delegate);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return CassGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      CassGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience. The array is wrapped as a fixed-size list and passed to the list
     * overload.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return CassGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      CassGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return CassGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      CassGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return CassGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      CassGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return CassGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      CassGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CassGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Guards against a null parent, even though getParent is declared not null, so a detached
      // view yields a null database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // These three kinds always answer with the shared empty family rather than null, so callers
      // can iterate without checks.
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
    public @NotNull ModPositioningNamingFamily<? extends CassMatViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.KEY) return myKeys;
      // Returns null for every kind except COLUMN and KEY, unlike the getters above, which return
      // an empty family.
      return null;
    }

    @Override
    public @Nullable String getBaseTableName() {
      return getDelegate().getBaseTableName();
    }

    @Override
    public void setBaseTableName(@Nullable String baseTableName) {
      // Each setter returns early when the value is unchanged. This way modifying(true) fires only
      // on a real change and the model is not marked dirty by no-op writes.
      if (eq(getBaseTableName(), baseTableName)) return;
      modifying(true);
      getDelegate().setBaseTableName(baseTableName);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name to re-key the element.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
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
    public @NotNull Map<CassTablePropertyKind, String> getProperties() {
      return getDelegate().getProperties();
    }

    @Override
    public void setProperties(@Nullable Map<CassTablePropertyKind, String> properties) {
      // Only the both-empty case counts as unchanged. Non-empty maps are not compared, so any
      // non-empty argument marks the view modified, even if it holds the same entries.
      if (properties.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(properties);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public @Nullable String getWhereClause() {
      return getDelegate().getWhereClause();
    }

    @Override
    public void setWhereClause(@Nullable String whereClause) {
      if (eq(getWhereClause(), whereClause)) return;
      modifying(true);
      getDelegate().setWhereClause(whereClause);
    }
  }
}
