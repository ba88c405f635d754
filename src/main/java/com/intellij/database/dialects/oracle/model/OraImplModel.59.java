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
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Model element for an Oracle view. Property values live in the delegate; this wrapper adds
   * change tracking, index upkeep on id change, and rename handling.
   */
  static final class View extends BaseModel.BaseRegularElement<OraView> implements OraView {
    /**
     * Every setter here has one shape: a value equal to the current one returns at once, otherwise
     * modifying(true) is called before the delegate is written. The early return keeps a no-op
     * write from reaching modifying(true) or the delegate.
     */
    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      // eq is used instead of equals because either level may be null.
      if (eq(getDetailsLevel(), detailsLevel)) {
        return;
      }
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return this.getDelegate().getErrors();
    }

    /**
     * Only the case where both the new and the current list are empty is skipped. A non-empty list
     * always reaches modifying(true) and replaces the stored list, even when it equals it.
     */
    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      if (errors.isEmpty() && getErrors().isEmpty()) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setErrors(errors);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the argument array; a call with no arguments
     * passes an empty list.
     */
    public void setErrors(SourceError... errors) {
      this.setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return this.getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (this.isInvalid() == invalid) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setInvalid(invalid);
    }

    @Override
    public boolean isModifiable() {
      return this.getDelegate().isModifiable();
    }

    @Override
    public void setModifiable(boolean modifiable) {
      if (this.isModifiable() == modifiable) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setModifiable(modifiable);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return this.getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(this.getModifiedTimestamp(), modifiedTimestamp)) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return this.getNameImpl();
    }

    /**
     * The old name is read before the delegate changes it because handleRename needs it
     * afterwards; reading it after setName would pass the new name. An equal name returns early,
     * so no rename handling runs.
     */
    @Override
    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) {
        return;
      }
      this.modifying(true);
      String oldName = this.getName();
      this.getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return this.getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return this.getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isObfuscated() {
      return this.getDelegate().isObfuscated();
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      if (this.isObfuscated() == obfuscated) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setObfuscated(obfuscated);
    }

    @Override
    public long getObjectId() {
      return this.getDelegate().getObjectId();
    }

    /**
     * Changing the id re-keys this view in the database index. Unregistering must come first,
     * while getObjectId() still returns the old id; after the delegate is written, the same call
     * returns the new id for registering. Swapping the first two index steps would leave the entry
     * under the old id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (this.getObjectId() == objectId) {
        return;
      }
      this.modifying(true);
      // The owning database is taken to be a Root; any other type fails this cast with a
      // ClassCastException.
      Root database = (Root)this.getDatabase();
      database.getIndex().unregisterIdentifiedElement(this.getObjectId(), this);
      this.getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(this.getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable String getRowTypeObjectName() {
      return this.getDelegate().getRowTypeObjectName();
    }

    @Override
    public void setRowTypeObjectName(@Nullable String rowTypeObjectName) {
      if (eq(this.getRowTypeObjectName(), rowTypeObjectName)) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setRowTypeObjectName(rowTypeObjectName);
    }

    @Override
    public @Nullable String getRowTypeSchemaName() {
      return this.getDelegate().getRowTypeSchemaName();
    }

    @Override
    public void setRowTypeSchemaName(@Nullable String rowTypeSchemaName) {
      if (eq(this.getRowTypeSchemaName(), rowTypeSchemaName)) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setRowTypeSchemaName(rowTypeSchemaName);
    }

    @Override
    public int getSourceTextLength() {
      return this.getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (this.getSourceTextLength() == sourceTextLength) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isSystem() {
      return this.getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (this.isSystem() == system) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setSystem(system);
    }

    @Override
    public boolean isWithDebugInfo() {
      return this.getDelegate().isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      if (this.isWithDebugInfo() == withDebugInfo) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setWithDebugInfo(withDebugInfo);
    }
  }

  /**
   * Column of a view. It is a leaf: it has no families and no children, and familyOf returns null
   * for every kind.
   */
  static final class ViewColumn extends BaseModel.BaseRegularElement<OraViewColumn> implements OraViewColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Only reachable from inside this model; a column is always created with its parent family and
     * entity id.
     */
    private ViewColumn(@NotNull BaseModel.BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the parent family is taken to be a View; any other owner fails the cast.
      return (View)this.getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Unchecked narrowing: the parent family of a view column is expected to be a positioning,
      // naming family.
      return (BasePositioningNamingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      this.getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, not the delegate, unlike
      // exportProperties.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      // The no-argument form includes surrogate parts in the identity.
      return this.identity(true);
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
     * Only another OraViewColumn is ordered against this one; any other element compares as 0.
     * Both sides are cast to BasicArrangedElement, so a view column must also be one.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof OraViewColumn) ? 0 : OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)((OraViewColumn)other));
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
    public boolean isComputed() {
      return OraGeneratedModelUtil.isComputed(this);
    }

    /**
     * Computed and default-expression values are handled by OraGeneratedModelUtil, so these
     * setters skip the equality check and modifying(true) call made by the other setters in this
     * class.
     */
    @Override
    public void setComputed(boolean computed) {
      OraGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return OraGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      OraGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // A column without a view has no schema, so this returns null.
      OraView view = this.getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return this.getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(this.getComment(), comment)) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return this.getDelegate().getDataType();
    }

    /**
     * DataType is compared with equals; an equal but distinct instance leaves the stored one in
     * place and does not call modifying(true).
     */
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (this.getDataType().equals(dataType)) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return this.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) {
        return;
      }
      this.modifying(true);
      String oldName = this.getName();
      this.getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return this.getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return this.getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return this.getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return this.getDelegate().getPosition();
    }

    /**
     * Position is a short, so it ranges from -32768 to 32767; a column position above 32767 cannot
     * be held here.
     */
    @Override
    public void setPosition(short position) {
      if (this.getPosition() == position) {
        return;
      }
      this.modifying(true);
      this.getDelegate().setPosition(position);
    }
  }

}
