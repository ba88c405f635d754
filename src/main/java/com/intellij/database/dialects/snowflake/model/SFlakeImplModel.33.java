package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

    /**
     * Leaf element of a schema: it has no child families, so child and family queries return empty
     * and familyOf always returns null.
     */
    static final class Format extends BaseRegularElement<SFlakeFormat> implements SFlakeFormat {

        private Format(@NotNull BaseFamily<Format> parentFamily, int entityId) {
            super(parentFamily, entityId);
        }

        @Override
        public @NotNull Schema getParent() {
            // The owner of a format family is always cast to Schema; a family owned by anything
            // else fails here with ClassCastException.
            return (Schema) getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingFamily<Format> getParentFamily() {
            return (BaseNamingFamily<Format>) super.getParentFamily();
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
         * Import goes through the meta object's deserializer, while export goes straight to the
         * delegate.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
        }

        @Override
        public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
            return SFlakeGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // The no-argument form includes surrogate names.
            return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a format compares as 0, so it is neither before nor after this
         * one.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof SFlakeFormat)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeFormat) other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        public @NotNull ObjectKind getKind() {
            return ObjectKind.FORMAT;
        }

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
            // Each setter returns early when the value is unchanged, so modifying(true) runs only
            // for real changes and always before the delegate is written.
            if (SFlakeImplModel.eq(getComment(), comment)) {
                return;
            }
            modifying(true);
            getDelegate().setComment(comment);
        }

        @Override
        public @NotNull String getName() {
            return getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
            if (getName().equals(name)) {
                return;
            }
            modifying(true);
            String oldName = getName();
            getDelegate().setName(name);
            SFlakeGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return getDelegate().isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean quoted) {
            if (isNameQuoted() == quoted) {
                return;
            }
            modifying(true);
            getDelegate().setNameQuoted(quoted);
        }

        @Override
        public boolean isNameScripted() {
            return getDelegate().isNameScripted();
        }

        @Override
        public void setNameScripted(boolean scripted) {
            if (isNameScripted() == scripted) {
                return;
            }
            modifying(true);
            getDelegate().setNameScripted(scripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return getDelegate().isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean surrogate) {
            if (isNameSurrogate() == surrogate) {
                return;
            }
            modifying(true);
            getDelegate().setNameSurrogate(surrogate);
        }

        @Override
        public boolean isOutdated() {
            return getDelegate().isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
            if (isOutdated() == outdated) {
                return;
            }
            modifying(true);
            getDelegate().setOutdated(outdated);
        }

        @Override
        public @NotNull List<NameValue> getProperties() {
            return getDelegate().getProperties();
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
            if (properties.isEmpty() && getProperties().isEmpty()) {
                return;
            }
            modifying(true);
            getDelegate().setProperties(properties);
        }

        @Override
        public void setProperties(NameValue ... properties) {
            setProperties(Arrays.asList(properties));
        }

        @Override
        public @Nullable String getType() {
            return getDelegate().getType();
        }

        @Override
        public void setType(@Nullable String type) {
            if (SFlakeImplModel.eq(getType(), type)) {
                return;
            }
            modifying(true);
            getDelegate().setType(type);
        }
    }

}
