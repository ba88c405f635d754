package com.intellij.database.dialects.bigquery.model;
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

final class BigQueryImplModel extends BaseModel implements BigQueryModel {

  static final class MatViewColumn extends BaseRegularElement<BigQueryMatViewColumn> implements BigQueryMatViewColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int localId) {
      super(parentFamily, localId);
    }

    @Override
    @NotNull
    public MatView getParent() {
      // This relies on the parent family of a mat-view column always being owned by a MatView. Any
      // other owner fails here with a ClassCastException.
      return (MatView)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // The constructor accepts any BaseFamily, but this cast requires the family to be a
      // positioning, naming family.
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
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
      // Reading goes through the meta object's deserializer, while writing in exportProperties
      // goes through the delegate. A new property must be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A mat-view column is a leaf element: it has no child families, and familyOf returns null for
     * every kind.
     */
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
    @Nullable
    public String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part. Use identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other mat-view columns are ordered against this one. Any other element compares as
      // equal (0), so mixed lists keep their relative order for those pairs.
      if (!(other instanceof BigQueryMatViewColumn)) {
        return 0;
      }
      return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BasicArrangedElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return BigQueryGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      BigQueryGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return BigQueryGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      BigQueryGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return BigQueryGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      BigQueryGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BigQuerySchema getSchema() {
      // getMatView may return null, so the schema is null when there is no owning mat view.
      BigQueryMatView element = getMatView();
      return element != null ? element.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean value) {
      if (isAutoCreated() == value) return;
      modifying(true);
      getDelegate().setAutoCreated(value);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      // The incoming value is non-null, so equals is called on the current data type. This assumes
      // the delegate never returns null for it.
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // A rename that leaves the name unchanged returns here, so the model is not marked modified
      // and no rename handling runs.
      if (getName().equals(value)) return;
      // Every setter marks the model modified before writing to the delegate, and only when the
      // value actually changes.
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives
      // the previous name once the new one is in place.
      String oldName = getName();
      getDelegate().setName(value);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }
  }
}
