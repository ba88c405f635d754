package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

      /**
       * Security policy element of a schema. Property reads and writes go through the delegate;
       * its only child family holds security predicates.
       */
      static final class SecurityPolicy extends BaseRegularElement<MsSecurityPolicy> implements MsSecurityPolicy {
        /**
         * Owned by this policy; new entries are built through SecurityPredicate::new.
         */
        private final BaseNamingIdentifyingFamily<SecurityPredicate> myPredicates =
          new BaseNamingIdentifyingFamily<>(this, ObjectKind.SECURITY_PREDICATE, SecurityPredicate::new);

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SECURITY_POLICY;
        }

        private SecurityPolicy(@NotNull BaseFamily<SecurityPolicy> parentFamily, int entityId) {
          super(parentFamily, entityId);
        }

        @Override
        public @NotNull Schema getParent() {
          // The owner of the parent family is the schema that holds this policy.
          return (@NotNull Schema)getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingIdentifyingFamily<SecurityPolicy> getParentFamily() {
          return (BaseNamingIdentifyingFamily<SecurityPolicy>)super.getParentFamily();
        }

        @Override
        public @NotNull BasicElement getDasParent() {
          return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          ((MsSecurityPolicy) getDelegate()).exportProperties(consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Import uses the meta object's deserializer, while export goes straight to the
          // delegate.
          getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
          return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
        }

        @Override
        public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
          // Flattens every family into one sequence; here that is just the predicates.
          return JBIterable.from(getFamilies()).flatten(Functions.<JBIterable<? extends BasicModElement>>id());
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Must match getFamilies() and familyOf(), which also expose only the predicate family.
          return Collections.singletonList(ObjectKind.SECURITY_PREDICATE);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.singletonList(myPredicates);
        }

        public boolean hasChildren() {
          return !myPredicates.isEmpty();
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
          // Same as identity(true), so surrogate names are included.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return MsGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering is only defined between security policies; any other element compares as 0.
          return !(other instanceof MsSecurityPolicy)? 0 : MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSecurityPolicy)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return MsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return MsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
          BasicElement parent = getParent();
          // Asks the parent schema for the database, and yields null only when there is no parent.
          return parent != null ? parent.getDatabase() : null;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<? extends MsSecurityPredicate> getPredicates() {
          return myPredicates;
        }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {

          // Predicates are the only family, so every other kind gets null.
          if (kind == ObjectKind.SECURITY_PREDICATE) {
            return myPredicates;
          }
          return null;
        }

        @Override
        public @Nullable String getComment() {
          return ((MsSecurityPolicy)getDelegate()).getComment();
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Like every setter here, an equal value returns early so the element is not marked
          // modified. Otherwise modifying(true) is called before the delegate is changed.
          if (eq(getComment(), comment)) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setComment(comment);
        }

        @Override
        public @Nullable Date getCreatedTimestamp() {
          return ((MsSecurityPolicy)getDelegate()).getCreatedTimestamp();
        }

        @Override
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          if (eq(getCreatedTimestamp(), createdTimestamp)) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setCreatedTimestamp(createdTimestamp);
        }

        @Override
        public boolean isEnabled() {
          return ((MsSecurityPolicy)getDelegate()).isEnabled();
        }

        @Override
        public void setEnabled(boolean enabled) {
          if (isEnabled() == enabled) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setEnabled(enabled);
        }

        @Override
        public @NotNull List<NameValueType> getExtendedProperties() {
          return ((MsSecurityPolicy)getDelegate()).getExtendedProperties();
        }

        @Override
        public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
          // The only no-op case is both lists empty. Any non-empty list marks the element
          // modified, even if its contents match the current ones.
          if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setExtendedProperties(extendedProperties);
        }

        @Override
        public void setExtendedProperties(NameValueType... extendedProperties) {
          // Same rules as the list overload; with no arguments the list is empty.
          setExtendedProperties(Arrays.asList(extendedProperties));
        }

        @Override
        public @Nullable Date getModifiedTimestamp() {
          return ((MsSecurityPolicy)getDelegate()).getModifiedTimestamp();
        }

        @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
        }

        @Override
        public @NotNull String getName() {
          return getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
          // Renaming to the same name returns here, so neither modifying(true) nor handleRename
          // runs.
          if (getName().equals(name)) return;
          modifying(true);
          // Captured before the delegate is renamed, because handleRename needs the previous name
          // and getName() returns the new one afterwards.
          String oldName = getName();
          ((MsSecurityPolicy)getDelegate()).setName(name);
          MsGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
          return ((MsSecurityPolicy)getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          if (isNameQuoted() == nameQuoted) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
          return ((MsSecurityPolicy)getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          if (isNameScripted() == nameScripted) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
          return ((MsSecurityPolicy)getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          if (isNameSurrogate() == nameSurrogate) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNameSurrogate(nameSurrogate);
        }

        @Override
        public boolean isNotForReplication() {
          return ((MsSecurityPolicy)getDelegate()).isNotForReplication();
        }

        @Override
        public void setNotForReplication(boolean notForReplication) {
          if (isNotForReplication() == notForReplication) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setNotForReplication(notForReplication);
        }

        @Override
        public long getObjectId() {
          return ((MsSecurityPolicy)getDelegate()).getObjectId();
        }

        @Override
        public void setObjectId(long objectId) {
          if (getObjectId() == objectId) return;
          modifying(true);
          // The index is keyed by object id, so the element is unregistered under the old id
          // before the delegate changes and registered under the new one afterwards. Swapping
          // these steps would leave a stale entry or register it under the wrong id.
          Database database = (Database)getDatabase();
          database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
          ((MsSecurityPolicy)getDelegate()).setObjectId(objectId);
          database.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public boolean isOutdated() {
          return ((MsSecurityPolicy)getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
          if (isOutdated() == outdated) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setOutdated(outdated);
        }

        @Override
        public boolean isSchemaBinding() {
          return ((MsSecurityPolicy)getDelegate()).isSchemaBinding();
        }

        @Override
        public void setSchemaBinding(boolean schemaBinding) {
          if (isSchemaBinding() == schemaBinding) return;
          modifying(true);
          ((MsSecurityPolicy)getDelegate()).setSchemaBinding(schemaBinding);
        }
      }
  }
