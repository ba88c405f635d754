package com.intellij.database.dialects.oracle.model;
import com.intellij.database.dialects.oracle.model.properties.OraDataFileAvailabilityStatus;
import com.intellij.database.dialects.oracle.model.properties.OraDataFileOnlineStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Data file of a tablespace. Properties are kept in the delegate; setters report the change
   * to the model before writing it.
   */
  static final class DataFile extends BaseModel.BaseRegularElement<OraDataFile> implements OraDataFile {
    private DataFile(@NotNull BaseModel.BaseFamily<DataFile> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DATA_FILE;
    }

    /**
     * The parent is the owner of the parent family, cast to Tablespace. A data file is therefore
     * expected to sit only in a tablespace's family.
     */
    @Override
    public @NotNull Tablespace getParent() {
      return (Tablespace)getParentFamily().owner;
    }

    /**
     * The parent family is narrowed to a positioning naming family. The position and name setters
     * below rely on such a family.
     */
    @Override
    public @NotNull BasePositioningNamingFamily<DataFile> getParentFamily() {
      return (BasePositioningNamingFamily<DataFile>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export is handled by the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A data file is a leaf. It has no children and no families, familyOf returns null for every
     * kind, and hasChildren is always false.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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

    /**
     * The argument-free identity always includes the surrogate part.
     */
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
     * Only other data files are ordered against this one. Any other kind of element gets 0, which
     * places it level with this file.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof OraDataFile
             ? OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraDataFile)other)
             : 0;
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
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      OraGeneratedModelUtil.setComment(this, value);
    }

    /**
     * The model root is cast to OraRoot, so this assumes the element belongs to an Oracle model.
     */
    @Override
    public OraRoot getDatabase() {
      return (OraRoot)getModel().getRoot();
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A data file with no tablespace has no schema. Otherwise the schema is whatever its
      // tablespace reports.
      OraTablespace ts = getTablespace();
      return ts == null ? null : ts.getSchema();
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoExtensible() {
      return getDelegate().isAutoExtensible();
    }

    @Override
    public void setAutoExtensible(boolean value) {
      // Every setter below follows the same order. An unchanged value returns early, so writing
      // the current value never marks the model modified. Otherwise modifying(true) is called
      // before the delegate changes, so the model is told before the write lands.
      if (isAutoExtensible() == value) return;
      modifying(true);
      getDelegate().setAutoExtensible(value);
    }

    @Override
    public @Nullable OraDataFileAvailabilityStatus getAvailabilityStatus() {
      return getDelegate().getAvailabilityStatus();
    }

    @Override
    public void setAvailabilityStatus(@Nullable OraDataFileAvailabilityStatus value) {
      // Both the current and the new status may be null, so they are compared with eq rather than
      // by calling equals on either one.
      if (eq(getAvailabilityStatus(), value)) return;
      modifying(true);
      getDelegate().setAvailabilityStatus(value);
    }

    @Override
    public int getFileId() {
      return getDelegate().getFileId();
    }

    @Override
    public void setFileId(int value) {
      if (getFileId() == value) return;
      modifying(true);
      getDelegate().setFileId(value);
    }

    @Override
    public long getFileSize() {
      return getDelegate().getFileSize();
    }

    @Override
    public void setFileSize(long value) {
      if (getFileSize() == value) return;
      modifying(true);
      getDelegate().setFileSize(value);
    }

    @Override
    public long getIncrementBy() {
      return getDelegate().getIncrementBy();
    }

    @Override
    public void setIncrementBy(long value) {
      if (getIncrementBy() == value) return;
      modifying(true);
      getDelegate().setIncrementBy(value);
    }

    @Override
    public long getMaxSize() {
      return getDelegate().getMaxSize();
    }

    @Override
    public void setMaxSize(long value) {
      if (getMaxSize() == value) return;
      modifying(true);
      getDelegate().setMaxSize(value);
    }

    @Override
    public @NotNull String getName() {
      // The name comes from getNameImpl and not from the delegate, although setName writes it
      // through the delegate.
      String delegate = getNameImpl();
      return delegate;
    }

    @Override
    public void setName(@NotNull String value) {
      // An equal name returns here, so the model is not marked modified and no rename handling
      // runs.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is captured before the delegate is overwritten, because handleRename needs it
      // once the new name is already stored.
      String oldOraName = getName();
      getDelegate().setName(value);
      OraGeneratedModelUtil.handleRename(this, oldOraName);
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
    public @Nullable OraDataFileOnlineStatus getOnlineStatus() {
      return getDelegate().getOnlineStatus();
    }

    @Override
    public void setOnlineStatus(@Nullable OraDataFileOnlineStatus value) {
      if (eq(getOnlineStatus(), value)) return;
      modifying(true);
      getDelegate().setOnlineStatus(value);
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

    @Override
    public long getUserSize() {
      return getDelegate().getUserSize();
    }

    @Override
    public void setUserSize(long value) {
      if (getUserSize() == value) return;
      modifying(true);
      getDelegate().setUserSize(value);
    }
  }
}
