package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Column of a cluster: a leaf element of kind COLUMN with no child families, whose stored state
   * is read from and written to the delegate.
   */
  static final class ClusterColumn extends BaseModel.BaseRegularElement<OraClusterColumn> implements OraClusterColumn {
    private ClusterColumn(@NotNull BaseFamily<ClusterColumn> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    @NotNull
    public Cluster getParent() {
      // The owner of the parent family is taken to be the Cluster; the cast throws for any other
      // owner.
      return (@NotNull Cluster)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<ClusterColumn> getParentFamily() {
      return (@NotNull BasePositioningNamingFamily<ClusterColumn>)super.getParentFamily();
    }

    @Override
    @NotNull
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
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind filter) {
      return OraGeneratedModelUtil.getDasChildren(this, filter);
    }

    /**
     * Consistent with hasChildren, getFamilyKinds and getFamilies, which all report no children.
     */
    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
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
    @NotNull
    public String identity() {
      // The no-argument identity always includes the surrogate parent.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      // Any element that is not a cluster column ranks as 0 and is never passed to the shared
      // ordering.
      if (!(element instanceof OraClusterColumn)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder(
        (BasicArrangedElement)this, (BasicArrangedElement)(OraClusterColumn)element);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    @NotNull
    public String identity(boolean withSurrogateParent) {
      return OraGeneratedModelUtil.identity(this, withSurrogateParent);
    }
    @Override
    @NotNull
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return OraGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defExpr) {
      OraGeneratedModelUtil.setDefaultExpression(this, defExpr);
    }

    /**
     * Always reports not-null; setNotNull below discards its argument, so this flag never changes
     * through this element.
     */
    @Override
    public boolean isNotNull() {
      return true;
    }

    @Override
    public void setNotNull(boolean notNull) {
      // do nothing
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Yields null when no parent is present instead of dereferencing it.
      var parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema is resolved through the cluster; with no cluster it is null.
      var cluster = this.getCluster();
      return cluster != null ? cluster.getSchema() : null;
    }

    /**
     * This element has no child families, so every kind maps to null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Comments may be null, so the null-aware eq is used rather than equals on the current
      // value.
      if (OraImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is written, so handleRename receives the previous
     * value; swapping these steps would pass it the new name instead.
     */
    @Override
    public void setName(@NotNull String name) {
      // Like every setter here, an equal value returns early, so modifying(true) is raised only
      // for a real change and always before the delegate is updated.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public boolean isSorted() {
      return getDelegate().isSorted();
    }

    @Override
    public void setSorted(boolean sorted) {
      if (isSorted() == sorted) return;
      modifying(true);
      getDelegate().setSorted(sorted);
    }
  }
}
