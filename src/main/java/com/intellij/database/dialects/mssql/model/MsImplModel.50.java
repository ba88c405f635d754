package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * A check-constraint element owned by a stored table. Every setter writes through to the
   * delegate only when the value actually changes, and calls modifying(true) before the write,
   * while the old value is still readable.
   */
  static final class Check extends BaseRegularElement<MsCheck> implements MsCheck {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.CHECK; }

    /**
     * The index is this element's position within its parent family.
     */
    private Check(@NotNull BaseModel.BaseFamily<Check> parentFamily, int index) { super(parentFamily, index); }

    @Override
    public @NotNull MsStoredTable getParent() { return (MsStoredTable)getParentFamily().owner; }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Check> getParentFamily() { return (BaseNamingIdentifyingFamily<Check>)super.getParentFamily(); }

    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) { ((MsCheck) getDelegate()).exportProperties(_properties); }

    /**
     * Import goes through the meta object's deserializer, while export reads straight from the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) { getMetaObject().dataDeserializer.accept(this, _properties); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return MsGeneratedModelUtil.getDasChildren(this, kind); }

    /**
     * A check has no child families, so child queries are always empty and familyOf returns null
     * for every kind.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() { return JBIterable.empty(); }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() { return false; }

    @Override
    public @Nullable String getRealName() { return MsGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return MsGeneratedModelUtil.getNaturalName(this); }

    /**
     * The identity here includes the surrogate part.
     */
    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return MsGeneratedModelUtil.getPredecessors(this); }

    @Override
    public boolean isElementSurrogate() {return MsGeneratedModelUtil.isElementSurrogate(this);}

    /**
     * Ordering is only computed against another check; any other root element yields 0.
     */
    public int getDisplayOrder(@NotNull BasicElement rootElement) { return rootElement instanceof MsCheck ? MsGeneratedModelUtil.getDisplayOrder(this, (MsCheck)rootElement) : 0; }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return MsGeneratedModelUtil.identity(this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return MsGeneratedModelUtil.getDisplayName(this); }

    @Override
    public boolean isDeferrable() { return MsGeneratedModelUtil.isDeferrable(this); }

    @Override
    public void setDeferrable(boolean existingIsDeferrable) { MsGeneratedModelUtil.setDeferrable(this, existingIsDeferrable); }

    @Override
    public boolean isDisabled() { return MsGeneratedModelUtil.isDisabled(this); }

    @Override
    public void setDisabled(boolean existingIsDisabled) { MsGeneratedModelUtil.setDisabled(this, existingIsDisabled); }

    @Override
    public boolean isInitiallyDeferred() { return MsGeneratedModelUtil.isInitiallyDeferred(this); }

    @Override
    public void setInitiallyDeferred(boolean existingIsInitiallyDeferred) { MsGeneratedModelUtil.setInitiallyDeferred(this, existingIsInitiallyDeferred); }

    @Override
    public boolean isAutoCreated() { return MsGeneratedModelUtil.getAutoCreated(this); }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the stored table, and is null when there is none.
      MsStoredTable storedTable = getStoredTable();
      return storedTable != null ? storedTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null; }

    @Override
    public @NotNull List<String> getColNames() { return ((MsCheck)getDelegate()).getColNames(); }

    @Override
    public void setColNames(@Nullable List<String> newColNames) {
      // Only emptiness is compared. Replacing an empty list with an empty one is a no-op, but two
      // equal non-empty lists still count as a change and mark the element modified.
      if (!newColNames.isEmpty() || !getColNames().isEmpty()) {
        modifying(true);
        ((MsCheck)getDelegate()).setColNames(newColNames);
      }
    }

    public void setColNames(String @Nullable ... newColNames) {
      // Arrays.asList gives a fixed-size view backed by the argument array, not a copy.
      setColNames(Arrays.asList(newColNames));
    }

    @Override
    public @Nullable String getComment() { return ((MsCheck)getDelegate()).getComment(); }

    @Override
    public void setComment(@Nullable String newComment) {
      // eq compares nullable values, so null to null leaves the element unmodified.
      if (!eq(getComment(), newComment)) {
        modifying(true);
        ((MsCheck)getDelegate()).setComment(newComment);
      }
    }

    @Override
    public @Nullable Date getCreatedTimestamp() { return ((MsCheck)getDelegate()).getCreatedTimestamp(); }

    @Override
    public void setCreatedTimestamp(@Nullable Date newCreatedTimestamp) {
      if (!eq(getCreatedTimestamp(), newCreatedTimestamp)) {
        modifying(true);
        ((MsCheck)getDelegate()).setCreatedTimestamp(newCreatedTimestamp);
      }
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() { return ((MsCheck)getDelegate()).getExtendedProperties(); }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> newExtendedProperties) {
      // The same emptiness-only rule as the column names applies here.
      if (!newExtendedProperties.isEmpty() || !getExtendedProperties().isEmpty()) {
        modifying(true);
        ((MsCheck)getDelegate()).setExtendedProperties(newExtendedProperties);
      }
    }

    @Override
    public void setExtendedProperties(NameValueType @Nullable ... newExtendedProperties) {
      setExtendedProperties(Arrays.asList(newExtendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() { return ((MsCheck)getDelegate()).getModifiedTimestamp(); }

    @Override
    public void setModifiedTimestamp(@Nullable Date newModifiedTimestamp) {
      if (!eq(getModifiedTimestamp(), newModifiedTimestamp)) {
        modifying(true);
        ((MsCheck)getDelegate()).setModifiedTimestamp(newModifiedTimestamp);
      }
    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String newName) {
      // The comparison is an exact, case-sensitive match, so a change in case alone is still
      // treated as a rename.
      if (!getName().equals(newName)) {
        modifying(true);
        // The old name must be captured before the delegate changes, because handleRename needs it
        // after the new name is set.
        String oldName = getName();
        ((MsCheck)getDelegate()).setName(newName);
        MsGeneratedModelUtil.handleRename(this, oldName);
      }
    }

    @Override
    public boolean isNameQuoted() { return ((MsCheck)getDelegate()).isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() != newNameQuoted) {
        modifying(true);
        ((MsCheck)getDelegate()).setNameQuoted(newNameQuoted);
      }
    }

    @Override
    public boolean isNameScripted() { return ((MsCheck)getDelegate()).isNameScripted(); }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() != newNameScripted) {
        modifying(true);
        ((MsCheck)getDelegate()).setNameScripted(newNameScripted);
      }
    }

    @Override
    public boolean isNameSurrogate() { return ((MsCheck)getDelegate()).isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() != newNameSurrogate) {
        modifying(true);
        ((MsCheck)getDelegate()).setNameSurrogate(newNameSurrogate);
      }
    }

    @Override
    public long getObjectId() { return ((MsCheck)getDelegate()).getObjectId(); }

    @Override
    public void setObjectId(long newObjectId) {
      if (getObjectId() != newObjectId) {
        modifying(true);
        // re-register the element in the database index under its new id
        Database database = (Database) getDatabase();
        // Unregister while getObjectId() still returns the old id. Reversing this with the
        // delegate write would remove the entry under the new id and leave a stale one behind.
        database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
        ((MsCheck)getDelegate()).setObjectId(newObjectId);
        // This reads the id back from the delegate, so the element is indexed under whatever value
        // the delegate now holds.
        database.getIndex().registerIdentifiedElement(getObjectId(), this);
      }
    }

    @Override
    public boolean isOutdated() { return ((MsCheck)getDelegate()).isOutdated(); }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() != newOutdated) {
        modifying(true);
        ((MsCheck)getDelegate()).setOutdated(newOutdated);
      }
    }

    @Override
    public @Nullable String getPredicate() { return ((MsCheck)getDelegate()).getPredicate(); }

    @Override
    public void setPredicate(@Nullable String newPredicate) {
      if (!eq(getPredicate(), newPredicate)) {
        modifying(true);
        ((MsCheck)getDelegate()).setPredicate(newPredicate);
      }
    }

  }

}
