package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Foreign key element whose values live in the delegate. Each setter returns early when the
   * value is unchanged; otherwise it calls modifying(true) before writing, so a no-op write never
   * marks the element modified.
   */
  final static class ForeignKey extends BaseModel.BaseRegularElement<MsForeignKey> implements MsForeignKey {
    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty assignment is skipped. Any other list, even one equal to the
      // current one, still marks the element modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
          getDelegate().setColNames(colNames);
    }

    public void setColNames(final String... colNames) {
      // Arrays.asList gives a fixed-size view backed by the varargs array, not a copy.
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
          getDelegate().setComment(comment);
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
          getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Same empty-to-empty rule as setColNames.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
          getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
          getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs it.
      final String oldName = getName();
          getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
          getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
          getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
          getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register this element in the database's id index under the new id
      final Database db = (Database)getDatabase();
      // This runs before the delegate changes, so the element is unregistered under its old id.
      // Swapping the order would unregister the new id and leave a stale entry.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
          getDelegate().setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return getDelegate().getOnDelete();
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
          getDelegate().setOnDelete(onDelete);
    }

    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return getDelegate().getOnUpdate();
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
          getDelegate().setOnUpdate(onUpdate);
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

    @NotNull
    @Override
    public List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same empty-to-empty rule as setColNames.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
          getDelegate().setRefColNames(refColNames);
    }

    public void setRefColNames(final String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    @Nullable
    public String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
          getDelegate().setRefKeyName(refKeyName);
    }

    @Nullable
    @Override
    public MsTable getRefTable() {
      final BasicReference ref = getRefTableRef();
      // Returns null when no reference is stored; otherwise resolves it through the REF_TABLE_REF
      // meta reference.
      return ref == null ? null : (MsTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Nullable
    @Override
    public BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two forms of the same target compare
      // equal and the simplified form is what gets stored. Null stays null.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
          getDelegate().setRefTableRef(sRef);
    }
  }

}
