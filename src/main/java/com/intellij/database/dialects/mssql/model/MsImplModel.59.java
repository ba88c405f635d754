package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateOperationType;
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
    /**
     * *************************** Model classes ***************************
     */

    final static class SecurityPredicate extends BaseRegularElement<MsSecurityPredicate> implements MsSecurityPredicate {
        /**
         * A predicate of a security policy. Its values are held by the delegate. The setters here
         * record the modification and keep the id index and rename handling in step with the
         * delegate.
         */
        @Override
        public @NotNull ObjectKind getKind() {
            return ObjectKind.SECURITY_PREDICATE;
        }

        private SecurityPredicate(@NotNull BaseFamily<SecurityPredicate> parentFamily, int entityId) {
            super(parentFamily, entityId);
        }

        @Override
        public @NotNull SecurityPolicy getParent() {
            // The family that holds a predicate is owned by its security policy. Any other owner
            // makes this cast throw ClassCastException.
            return (SecurityPolicy)getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingIdentifyingFamily<SecurityPredicate> getParentFamily() {
            return (BaseNamingIdentifyingFamily<SecurityPredicate>)super.getParentFamily();
        }

        public @NotNull BasicElement getDasParent() {
            return getParent();
        }

        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ((MsSecurityPredicate)getDelegate()).exportProperties(consumer);
        }

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Import goes through the meta object's deserializer, while export is passed straight
            // to the delegate.
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return MsGeneratedModelUtil.getDasChildren(this, kind);
        }

        /**
         * Predicates are leaves. They have no children and no families, and familyOf returns null
         * for every kind.
         */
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
            return MsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
            // The no-argument identity includes the surrogate part.
            return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors(this);
        }

        @Override
        public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
        }


        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not security predicates get 0, so they are not ordered against
            // predicates.
            if (!(other instanceof MsSecurityPredicate)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder(this, (MsSecurityPredicate)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity(this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
        }

        public @Nullable String getComment() {
            return MsGeneratedModelUtil.getComment(this);
        }

        public void setComment(@Nullable String comment) {
            MsGeneratedModelUtil.setComment(this, comment);
        }

        public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
        }

        public BasicDatabase getDatabase() {
            // The parent comes from the family owner, so the database is the policy's database.
            BasicElement parent = getParent();
            return parent == null ? null : parent.getDatabase();
        }

        @Nullable
        @Override
        public MsSchema getSchema() {
            // The schema is taken from the owning security policy and is null when there is no
            // policy.
            MsSecurityPolicy policy = getSecurityPolicy();
            return policy == null ? null : policy.getSchema();
        }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            return null;
        }

        @Override
        public @Nullable String getDefinition() {
            return ((MsSecurityPredicate)getDelegate()).getDefinition();
        }

        @Override
        public void setDefinition(@Nullable String definition) {
            // Every setter compares the current value first and returns early when nothing
            // changes. So modifying(true) runs only for a real change, and always before the
            // delegate is written.
            if (eq(getDefinition(), definition)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setDefinition(definition);
        }

        @Override
        public @NotNull String getName() {
            return getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
            // Setting the same name returns before modifying(true), so no change is recorded and
            // handleRename is not called.
            if (getName().equals(name)) {
                return;
            }
            modifying(true);
            // The old name is read before the delegate changes, so handleRename gets the name
            // being replaced. Read after setName, it would already be the new name.
            String oldName = getName();
            ((MsSecurityPredicate)getDelegate()).setName(name);
            MsGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((MsSecurityPredicate)getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            if (isNameQuoted() == nameQuoted) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((MsSecurityPredicate)getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            if (isNameScripted() == nameScripted) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((MsSecurityPredicate)getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            if (isNameSurrogate() == nameSurrogate) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setNameSurrogate(nameSurrogate);
        }

        @Override
        public long getObjectId() {
            return ((MsSecurityPredicate)getDelegate()).getObjectId();
        }

        @Override
        public void setObjectId(long objectId) {
            if (getObjectId() == objectId) {
                return;
            }
            // Order matters here. The index entry is removed under the current id before the
            // delegate takes the new one, and is then added under the new id. Reading
            // getObjectId() after the delegate change would unregister the new id, which is not in
            // the index yet, and leave the old entry in place.
            modifying(true);
            Database database = (Database)getDatabase();
            database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            ((MsSecurityPredicate)getDelegate()).setObjectId(objectId);
            database.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public @Nullable MsSecurityPredicateOperationType getOperationType() {
            return ((MsSecurityPredicate)getDelegate()).getOperationType();
        }

        @Override
        public void setOperationType(@Nullable MsSecurityPredicateOperationType operationType) {
            if (eq(getOperationType(), operationType)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setOperationType(operationType);
        }

        @Override
        public boolean isOutdated() {
            return ((MsSecurityPredicate)getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
            if (isOutdated() == outdated) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setOutdated(outdated);
        }

        public @Nullable MsSecurityPredicateType getPredicateType() {
            return ((MsSecurityPredicate)getDelegate()).getPredicateType();
        }

        public void setPredicateType(@Nullable MsSecurityPredicateType predicateType) {
            if (eq(getPredicateType(), predicateType)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setPredicateType(predicateType);
        }

        @Override
        public @Nullable String getTargetSchemaName() {
            return ((MsSecurityPredicate)getDelegate()).getTargetSchemaName();
        }

        @Override
        public void setTargetSchemaName(@Nullable String targetSchemaName) {
            if (eq(getTargetSchemaName(), targetSchemaName)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setTargetSchemaName(targetSchemaName);
        }

        @Override
        public @Nullable String getTargetTableName() {
            return ((MsSecurityPredicate)getDelegate()).getTargetTableName();
        }

        @Override
        public void setTargetTableName(@Nullable String targetTableName) {
            if (eq(getTargetTableName(), targetTableName)) {
                return;
            }
            modifying(true);
            ((MsSecurityPredicate)getDelegate()).setTargetTableName(targetTableName);
        }
    }



}
