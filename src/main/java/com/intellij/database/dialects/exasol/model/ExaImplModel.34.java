package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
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

final class ExaImplModel extends BaseModel implements ExaModel {


    static final class ForeignKey extends BaseModel.BaseRegularElement<ExaForeignKey> implements ExaForeignKey {
        @Override
        @NotNull
        public ObjectKind getKind() {
            ObjectKind $result = ObjectKind.FOREIGN_KEY;
            if ($result == null) $$$reportNull$$$0(0);
            return $result;
        }

        private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
            if (parentFamily == null) $$$reportNull$$$0(1);
            super(parentFamily, entityId);
        }

        @Override
        @NotNull
        public Table getParent() {
            // The owner of the parent family is cast to Table, so a foreign key is only ever
            // created inside a table's family; a different owner type would throw
            // ClassCastException here.
            Table $result = (Table)getParentFamily().owner;
            if ($result == null) $$$reportNull$$$0(2);
            return $result;
        }

        @Override
        @NotNull
        public BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
            // The parent family is narrowed to BaseNamingFamily, the type that getParentFamily
            // declares, so a family of any other kind throws ClassCastException.
            BaseNamingFamily parentFamily = (BaseNamingFamily)super.getParentFamily();
            BaseNamingFamily $result = (BaseNamingFamily)parentFamily;
            if ($result == null) $$$reportNull$$$0(3);
            return $result;
        }

        @Override
        @NotNull
        public BasicElement getDasParent() {
            Table $result = this.getParent();
            if ($result == null) $$$reportNull$$$0(4);
            return $result;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(5);
            ((ExaForeignKey)this.getDelegate()).exportProperties(consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(6);
            // Properties are read through the meta object's deserializer, while exportProperties
            // writes through the delegate; both must cover the same property set for a round trip
            // to keep its values.
            this.getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            JBIterable<@NotNull ? extends BasicModElement> $result = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
            if ($result == null) $$$reportNull$$$0(7);
            return $result;
        }

        @Override
        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
            // A foreign key is a leaf in the model: it has no children, no families and no child
            // kinds, which is why these methods return empty values and hasChildren is false.
            JBIterable $result = JBIterable.empty();
            if ($result == null) $$$reportNull$$$0(8);
            return $result;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            List $result = Collections.emptyList();
            if ($result == null) $$$reportNull$$$0(9);
            return $result;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List $result = Collections.emptyList();
            if ($result == null) $$$reportNull$$$0(10);
            return $result;
        }

        public boolean hasChildren() {
            return false;
        }

        @Override
        @Nullable
        public String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // identity() is the same as identity(true), so surrogate elements are included by
            // default.
            String $result = this.identity(true);
            if ($result == null) $$$reportNull$$$0(11);
            return $result;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
            Iterable $result = ExaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            if ($result == null) $$$reportNull$$$0(12);
            return $result;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(13);
            // Keys of another kind have no order relative to a foreign key and compare as equal,
            // returning 0; only two foreign keys are ordered by their column lists.
            if (!(other instanceof ExaForeignKey)) {
                return 0;
            } else {
                return ExaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(ExaForeignKey)other);
            }
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
            String $result = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if ($result == null) $$$reportNull$$$0(14);
            return $result;
        }

        @Override
        @NotNull
        public String getDisplayName() {
            String $result = ExaGeneratedModelUtil.getDisplayName(this);
            if ($result == null) $$$reportNull$$$0(15);
            return $result;
        }

        @Override
        @Nullable
        public String getComment() {
            return ExaGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
            ExaGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isDeferrable() {
            return ExaGeneratedModelUtil.isDeferrable(this);
        }

        @Override
        public void setDeferrable(boolean deferrable) {
            ExaGeneratedModelUtil.setDeferrable(this, deferrable);
        }

        @Override
        public boolean isDisabled() {
            return ExaGeneratedModelUtil.isDisabled(this);
        }

        @Override
        public void setDisabled(boolean disabled) {
            ExaGeneratedModelUtil.setDisabled(this, disabled);
        }

        @Override
        public boolean isInitiallyDeferred() {
            return ExaGeneratedModelUtil.isInitiallyDeferred(this);
        }

        @Override
        public void setInitiallyDeferred(boolean initiallyDeferred) {
            ExaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
        }

        @Override
        @NotNull
        public CascadeRule getOnDelete() {
            CascadeRule $result = ExaGeneratedModelUtil.getOnDelete(this);
            if ($result == null) $$$reportNull$$$0(16);
            return $result;
        }

        @Override
        public void setOnDelete(@NotNull CascadeRule onDelete) {
            if (onDelete == null) $$$reportNull$$$0(17);
            ExaGeneratedModelUtil.setOnDelete(this, onDelete);
        }

        @Override
        @NotNull
        public CascadeRule getOnUpdate() {
            CascadeRule $result = ExaGeneratedModelUtil.getOnUpdate(this);
            if ($result == null) $$$reportNull$$$0(18);
            return $result;
        }

        @Override
        public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            if (onUpdate == null) $$$reportNull$$$0(19);
            ExaGeneratedModelUtil.setOnUpdate(this, onUpdate);
        }

        @Override
        public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
        }


        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = this.getParent();
            // getParent is declared @NotNull, so the null branch is reached only if a caller
            // breaks that contract.
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        @Nullable
        public ExaSchema getSchema_2() {
            // The schema comes from the owning table, and is null when no table is present.
            ExaTable table = ((ExaForeignKey)this).getTable();
            return table != null ? table.getSchema() : null;
        }

        @Override
        @Nullable
        public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // The kind is still checked for null even though no family of any kind exists, so the
            // @NotNull contract holds for callers.
            if (kind == null) $$$reportNull$$$0(20);
            return null;
        }

        @Override
        @NotNull
        public List<String> getColNames() {
            List $result = ((ExaForeignKey)this.getDelegate()).getColNames();
            if ($result == null) $$$reportNull$$$0(21);
            return $result;
        }

        @Override
        public void setColNames(@Nullable List<String> colNames) {
            // colNames is dereferenced before any null check, so a null argument throws
            // NullPointerException here despite the @Nullable mark. An empty list is skipped only
            // when the current list is also empty, so clearing an already empty list never marks
            // the element as modified.
            if (colNames.isEmpty() && this.getColNames().isEmpty()) {
                return;
            }

            // modifying(true) runs before the delegate is changed, so the element is flagged as
            // modified before the new value is stored.
            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setColNames(colNames);
        }

        /**
         * Arrays.asList wraps the varargs array without copying; an empty call passes an empty
         * list and follows the empty list rule of setColNames.
         */
        public void setColNames(String... colNames) {
            this.setColNames(Arrays.asList(colNames));
        }

        @Override
        @NotNull
        public String getName() {
            String $result = this.getNameImpl();
            if ($result == null) $$$reportNull$$$0(22);
            return $result;
        }

        @Override
        public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(23);
            // Renaming to the current name returns early, so no modification is recorded and
            // handleRename is not called.
            if (this.getName().equals(name)) {
                return;
            }

            this.modifying(true);
            // The old name must be read before the delegate's name changes, because handleRename
            // needs the name the element had before the rename.
            String oldName = this.getName();
            ((ExaForeignKey)this.getDelegate()).setName(name);
            ExaGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((ExaForeignKey)this.getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            // Unchanged flag values return early; only a real change calls modifying(true) before
            // writing through to the delegate.
            if (this.isNameQuoted() == nameQuoted) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((ExaForeignKey)this.getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            if (this.isNameScripted() == nameScripted) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((ExaForeignKey)this.getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            if (this.isNameSurrogate() == nameSurrogate) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setNameSurrogate(nameSurrogate);
        }


        @Override
        public boolean isOutdated() {
            return ((ExaForeignKey)this.getDelegate()).isOutdated();
        }


        @Override
        public void setOutdated(boolean outdated) {
            // Same change guard as the other flag setters: setting outdated to its current value
            // does not mark the element modified.
            if (this.isOutdated() == outdated) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setOutdated(outdated);
        }


        @Override
        @NotNull
        public List<String> getRefColNames() {
            List $result = ((ExaForeignKey)this.getDelegate()).getRefColNames();
            if ($result == null) $$$reportNull$$$0(24);
            return $result;
        }

        @Override
        public void setRefColNames(@Nullable List<String> refColNames) {
            // Same rule as setColNames: a null list throws NullPointerException on isEmpty, and an
            // empty list replacing an empty list is a no-op.
            if (refColNames.isEmpty() && this.getRefColNames().isEmpty()) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setRefColNames(refColNames);
        }

        public void setRefColNames(String... refColNames) {
            this.setRefColNames(Arrays.asList(refColNames));
        }

        @Override
        @Nullable
        public String getRefKeyName() {
            return ((ExaForeignKey)this.getDelegate()).getRefKeyName();
        }

        @Override
        public void setRefKeyName(@Nullable String refKeyName) {
            // ExaImplModel.eq compares the two possibly null names, so setting the current key
            // name again records no modification.
            if (ExaImplModel.eq(this.getRefKeyName(), refKeyName)) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setRefKeyName(refKeyName);
        }


        @Override
        @Nullable
        public ExaTable getRefTable() {
            BasicReference ref = this.getRefTableRef();
            // Resolution uses the same REF_TABLE_REF meta reference that setRefTableRef simplified
            // against, so a stored reference is resolved in the context it was simplified in. A
            // missing reference yields null rather than a lookup.
            return ref == null ? null : (ExaTable)ref.resolve(this, this.getMetaObject().getReference(REF_TABLE_REF));
        }

        @Override
        @Nullable
        public BasicReference getRefTableRef() {
            return ((ExaForeignKey)this.getDelegate()).getRefTableRef();
        }

        @Override
        public void setRefTableRef(@Nullable BasicReference ref) {
            // The reference is simplified against the REF_TABLE_REF meta reference before the
            // comparison, so two references that simplify to the same value count as unchanged and
            // do not mark the element modified.
            BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(REF_TABLE_REF));
            if (Objects.equals(sRef, this.getRefTableRef())) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setRefTableRef(sRef);
        }

        @Override
        @Nullable
        public BasicSchema getSchema() {
            return getSchema_2();
        }

        private static void $$$reportNull$$$0(int index) {
            String message;
            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                    break;
                default:
                    message = "@NotNull method %s.%s must not return null";
            }

            int argCount;
            // The argument count must agree with the placeholders in the chosen message: three %s
            // for parameter messages, two for return messages.
            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    argCount = 3;
                    break;
                default:
                    argCount = 2;
            }

            Object[] args = new Object[argCount];
            switch (index) {
                // For parameter failures slot 0 holds the parameter name; for return failures it
                // holds the class name and slot 1 the method name.
                default:
                    args[0] = "com/intellij/database/dialects/exasol/model/ExaImplModel$ForeignKey";
                    break;
                case 1:
                    args[0] = "parentFamily";
                    break;
                case 5:
                    args[0] = "consumer";
                    break;
                case 6:
                    args[0] = "_properties";
                    break;
                case 13:
                    args[0] = "other";
                    break;
                case 17:
                    args[0] = "onDelete";
                    break;
                case 19:
                    args[0] = "onUpdate";
                    break;
                case 20:
                    args[0] = "kind";
                    break;
                case 23:
                    args[0] = "name";
            }

            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    args[1] = "com/intellij/database/dialects/exasol/model/ExaImplModel$ForeignKey";
                    break;
                case 2:
                    args[1] = "getParent";
                    break;
                case 3:
                    args[1] = "getParentFamily";
                    break;
                case 4:
                    args[1] = "getDasParent";
                    break;
                case 7:
                    args[1] = "getDasChildren";
                    break;
                case 8:
                    args[1] = "getChildren";
                    break;
                case 9:
                    args[1] = "getFamilyKinds";
                    break;
                case 10:
                    args[1] = "getFamilies";
                    break;
                case 11:
                case 14:
                    args[1] = "identity";
                    break;
                case 12:
                    args[1] = "getPredecessors";
                    break;
                case 15:
                    args[1] = "getDisplayName";
                    break;
                case 16:
                    args[1] = "getOnDelete";
                    break;
                case 18:
                    args[1] = "getOnUpdate";
                    break;
                case 21:
                    args[1] = "getColNames";
                    break;
                case 22:
                    args[1] = "getName";
                    break;
                case 24:
                    args[1] = "getRefColNames";
                    break;
                // Index 0, from getKind, falls to this default branch.
                default:
                    args[1] = "getKind";
            }

            switch (index) {
                case 1:
                    args[2] = "<init>";
                    break;
                case 5:
                    args[2] = "exportProperties";
                    break;
                case 6:
                    args[2] = "importProperties";
                    break;
                case 13:
                    args[2] = "getDisplayOrder";
                    break;
                case 17:
                    args[2] = "setOnDelete";
                    break;
                case 19:
                    args[2] = "setOnUpdate";
                    break;
                case 20:
                    args[2] = "familyOf";
                    break;
                case 23:
                    args[2] = "setName";
            }

            // Adding a new check index means listing it in every switch, or the message, argument
            // count and exception type go out of step with each other.
            String formatted = String.format(message, args);
            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    throw new IllegalArgumentException(formatted);
                default:
                    throw new IllegalStateException(formatted);
            }
        }
    }
}
