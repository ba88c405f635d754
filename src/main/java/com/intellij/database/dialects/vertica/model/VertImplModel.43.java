package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

    /**
     * Foreign key of a Vertica table; its stored values live in the delegate, and every setter
     * calls modifying(true) before changing the delegate.
     */
    static final class ForeignKey extends BaseRegularElement<VertForeignKey> implements VertForeignKey {
        private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int id) {
            super(parentFamily, id);
        }

        @Override
        public @NotNull Table getParent() {
            // The owner of the family holding foreign keys is always a Table, which this cast
            // relies on.
            return (Table)getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
            return (BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
        }

        @Override
        public @NotNull BasicElement getDasParent() {
            return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ((VertForeignKey)getDelegate()).exportProperties(consumer);
        }

        /**
         * Import goes through the meta object's deserializer, while export is passed straight to
         * the delegate.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
            return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
        }

        /**
         * A foreign key is a leaf: it has no child families, so the child list, family kinds and
         * families are all empty.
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

        public boolean hasChildren() { return false; }

        @Override
        public @Nullable String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull
        String identity() { return identity(true); }

        @Override
        public @NotNull Iterable< ? extends BasicElement> getPredecessors() {
            return VertGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull
        String getDisplayName() { return VertGeneratedModelUtil.getDisplayName(this); }

        @Override
        public @NotNull boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull
        int getDisplayOrder(@NotNull BasicElement that) {
            // Any element that is not a foreign key compares as equal (0); only two foreign keys
            // are ordered against each other.
            if (!(that instanceof VertForeignKey)) return 0;
            return VertGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(VertForeignKey)that);
        }

        @Override
        public boolean isDeferrable() {
            return VertGeneratedModelUtil.isDeferrable(this);
        }

        @Override
        public void setDeferrable(boolean deferrable) {
            VertGeneratedModelUtil.setDeferrable(this, deferrable);
        }

        @Override
        public boolean isDisabled() {
            return VertGeneratedModelUtil.isDisabled(this);
        }

        @Override
        public void setDisabled(boolean disabled) {
            VertGeneratedModelUtil.setDisabled(this, disabled);
        }

        @Override
        public boolean isInitiallyDeferred() {
            return VertGeneratedModelUtil.isInitiallyDeferred(this);
        }

        @Override
        public void setInitiallyDeferred(boolean initiallyDeferred) {
            VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
        }

        public @NotNull
        CascadeRule getOnDelete() {
            return VertGeneratedModelUtil.getOnDelete(this);
        }

        public void setOnDelete(@NotNull CascadeRule onDelete) {
            VertGeneratedModelUtil.setOnDelete(this, onDelete);
        }

        public @NotNull
        CascadeRule getOnUpdate() {
            return VertGeneratedModelUtil.getOnUpdate(this);
        }

        public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            VertGeneratedModelUtil.setOnUpdate(this, onUpdate);
        }

        @Override
        public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            // Null when there is no parent, so callers must allow a missing database.
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        public @Nullable VertSchema getSchema() {
            // The schema is found through the table, and is null when there is no table.
            VertTable parent = ((VertForeignKey)this).getTable();
            return parent != null ? parent.getSchema() : null;
        }


        /**
         * No object kind has a family under a foreign key.
         */
        @Override
        public @Nullable BaseFamily< ?> familyOf(@NotNull ObjectKind kind) {
            return null;
        }

        @Override
        public @NotNull List<String> getColNames() {
            return ((VertForeignKey)getDelegate()).getColNames();
        }

        @Override
        public void setColNames(@Nullable List<String> _colNames) {
            // Only the case where both lists are empty is skipped; any non-empty list marks the
            // element modified, even one equal to the current names.
            if (_colNames.isEmpty() && getColNames().isEmpty()) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setColNames(_colNames);
        }

        public void setColNames(String... _colNames) {
            // Varargs form; the names are wrapped as a list and pass through the same empty check.
            setColNames(Arrays.asList(_colNames));
        }

        @Override
        public @Nullable String getComment() {
            return ((VertForeignKey)getDelegate()).getComment();
        }

        @Override
        public void setComment(@Nullable String c) {
            // Returns early when the comment is unchanged so the element is not marked modified
            // for nothing.
            if (eq(getComment(), c)) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setComment(c);
        }

        @Override
        public @NotNull
        String getName() { return getNameImpl(); }

        @Override
        public void setName(@NotNull String _name) {
            // An unchanged name is a no-op, so handleRename runs only on a real rename.
            if (getName().equals(_name)) return;
            modifying(true);
            // The old name is read before the delegate is updated so handleRename receives the
            // previous value; read afterwards it would equal the new name.
            String oldName = getName();
            ((VertForeignKey)getDelegate()).setName(_name);
            VertGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((VertForeignKey)getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean _nameQuoted) {
            if (isNameQuoted() == _nameQuoted) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setNameQuoted(_nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((VertForeignKey)getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean _nameScripted) {
            if (isNameScripted() == _nameScripted) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setNameScripted(_nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((VertForeignKey)getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean surrogate) {
            if (isNameSurrogate() == surrogate) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setNameSurrogate(surrogate);
        }

        @Override
        public long getObjectId() {
            return ((VertForeignKey)getDelegate()).getObjectId();
        }

        @Override
        public void setObjectId(long _objectId) {
            if (getObjectId() == _objectId) return;
            modifying(true);
            // The id is the key in the database index, so the element is unregistered under its
            // old id before the delegate changes and registered under the new id afterwards;
            // swapping these steps would leave the index pointing at a stale id.
            Database db = ((Database)getDatabase());
            db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            ((VertForeignKey)getDelegate()).setObjectId(_objectId);
            db.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public boolean isOutdated() {
            return ((VertForeignKey)getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean _outdated) {
            if (isOutdated() == _outdated) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setOutdated(_outdated);
        }

        @Override
        public @NotNull List<String> getRefColNames() {
            return ((VertForeignKey)getDelegate()).getRefColNames();
        }

        @Override
        public void setRefColNames(@Nullable List<String> _refColNames) {
            // As with setColNames, only an empty list replacing an empty list is skipped; a
            // non-empty list always marks the element modified.
            if (_refColNames.isEmpty() && getRefColNames().isEmpty()) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setRefColNames(_refColNames);
        }

        public void setRefColNames(String... _refColNames) {
            setRefColNames(Arrays.asList(_refColNames));
        }

        @Override
        public @Nullable String getRefKeyName() {
            return ((VertForeignKey)getDelegate()).getRefKeyName();
        }

        @Override
        public void setRefKeyName(@Nullable String _refKeyName) {
            if (eq(getRefKeyName(), _refKeyName)) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setRefKeyName(_refKeyName);
        }

        @Override
        public @Nullable VertTable getRefTable() {
            BasicReference ref = getRefTableRef();
            // A missing reference yields null without resolving; otherwise it is resolved against
            // this element using the REF_TABLE_REF meta reference.
            return ref == null ? null : (VertTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
        }

        @Override
        public @Nullable BasicReference getRefTableRef() {
            return ((VertForeignKey)getDelegate()).getRefTableRef();
        }

        @Override
        public void setRefTableRef(@Nullable BasicReference _refTableRef) {
            // The reference is simplified before the comparison and before storing, so a reference
            // that simplifies to the current one does not mark the element modified, and only the
            // simplified form is kept.
            BasicReference x = (_refTableRef == null) ? null : _refTableRef.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
            if (Objects.equals(x, getRefTableRef())) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setRefTableRef(x);
        }


        @Override
        public @NotNull
        ObjectKind getKind() { return ObjectKind.FOREIGN_KEY; }
    }
}
