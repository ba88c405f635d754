package com.intellij.database.dialects.mysql.model;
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

/**
 * Model implementation for the MySQL dialect; elements are nested classes that keep their state in
 * a delegate and report edits through modifying(true).
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * A view column is a leaf element: it reports no child families, no children and no family for
   * any kind, so hasChildren() is always false.
   */
  static final class ViewColumn extends BaseRegularElement<MysqlViewColumn>
    implements MysqlViewColumn {

    @Override
    public @NotNull ObjectKind getKind() {
      final ObjectKind instance = ObjectKind.COLUMN;
      return instance;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily,
                       int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the parent family is always a View here, so the cast is expected to hold; a
      // column placed in another owner's family would fail with ClassCastException.
      final View result = (View)getParentFamily().owner;
      return result;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Columns of a view are held in a positioning, naming family, so narrowing the inherited
      // family type is expected to succeed.
      @SuppressWarnings("unchecked")
      final BasePositioningNamingFamily<ViewColumn> result =
        (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      final View result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // All stored properties live in the delegate, so export reads them from there rather than
      // from this wrapper.
      MysqlViewColumn delegate = getDelegate();
      delegate.exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, which writes each property back
      // through this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      final JBIterable<? extends BasicModElement> result =
        MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      final String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public
    @NotNull
    boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Display order is defined only between view columns; any other element compares as equal
      // (0).
      if (!(other instanceof MysqlViewColumn)) {
        return 0;
      }
      else {
        return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                       (BasicArrangedElement)(MysqlViewColumn)other);
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      final String result = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      final String result = MysqlGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isComputed() {
      return MysqlGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      MysqlGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // getParent() is declared non-null, so the null check only guards the case where that
      // contract is broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      MysqlView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged, so modifying(true) is only signalled for
      // real edits; the same pattern repeats in every setter below.
      if (MysqlImplModel.eq(getComment(), comment)) {
        return;
      }
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still in place.
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      MysqlViewColumn delegate = getDelegate();
      final DataType result = delegate.getDataType();
      return result;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // DataType is compared with equals, so the incoming value must not be null, as the
      // annotation requires.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (MysqlImplModel.eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      final String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op and does not trigger rename handling.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs both
      // names; reading it after setName would return the new one.
      String oldName = getName();
      MysqlViewColumn delegate = getDelegate();
      delegate.setName(name);
      // Rename handling runs last, after the delegate already holds the new name.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      MysqlViewColumn delegate = getDelegate();
      return delegate.getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts; an equal position skips the modification signal, and no range or
      // uniqueness check is applied among sibling columns.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      MysqlViewColumn delegate = getDelegate();
      delegate.setPosition(position);
    }
  }
}
