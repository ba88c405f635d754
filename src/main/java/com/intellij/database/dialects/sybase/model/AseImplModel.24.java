package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the Sybase ASE dialect that holds role and user elements.
 */
final class AseImplModel extends BaseModel implements AseModel {

  /**
   * A role element that belongs directly to the model root. Most metadata is read through
   * AseGeneratedModelUtil, and stored attributes are kept in the delegate.
   */
  final static class Role extends BaseModel.BaseRegularElement<AseRole> implements AseRole {
    
  @NotNull
  @Override
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseModel.BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    //
    // Parent
    //

    @NotNull
    @Override
    public Root getParent() {
      // A role's parent family is owned by the model root, so the owner is cast to Root.
      return (Root)getParentFamily().owner;
    }
    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @NotNull
    @Override
    public com.intellij.database.model.basic.BasicElement getDasParent() {
      return getParent();
    }

    //
    // Properties
    //

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    //
    // Navigation
    //

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getChildren() {
      // Roles are leaves: they have no children, no families and no family kinds, and familyOf
      // always returns null.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    //
    // Meta
    //

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes surrogate names.
      return identity(true);
    }

    //
    // Misc
    //

    @NotNull
    @Override
    public Iterable<? extends com.intellij.database.model.basic.BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull com.intellij.database.model.basic.BasicElement other) {
      // Elements of any other type are ordered as equal (0). Only two roles are compared through
      // the shared display-order rule.
      if (!(other instanceof AseRole)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseRole)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    //
    // Context & shortcuts
    //

    @Override
    public BasicDatabase getDatabase() {
      com.intellij.database.model.basic.BasicElement parent = getParent();
      // The database is taken from the parent root. Null is returned when there is no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema comes from the root, not from the parent family.
      AseRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    //
    // Operations
    //

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    //
    // Attributes
    //

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns here, so modifying(true) and handleRename run only
      // for a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous value.
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like every setter here, a call that changes nothing returns before modifying(true), so it
      // does not mark the element as modified.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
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
      getDelegate().setObjectId(objectId);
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
  }

  /**
   * A user element owned by a database. Besides the shared attributes, it holds references to a
   * group user and to a login. Its object id is also registered in the database index.
   */
  final static class User extends BaseModel.BaseRegularElement<AseUser> implements AseUser {
    
  @NotNull
  @Override
    public ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    //
    // Parent
    //

    @NotNull
    @Override
    public Database getParent() {
      // A user's parent family is owned by a database, so the owner is cast to Database.
      return (Database)getParentFamily().owner;
    }
    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<User> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<User>)super.getParentFamily();
    }

    @NotNull
    @Override
    public com.intellij.database.model.basic.BasicElement getDasParent() {
      return getParent();
    }

    //
    // Properties
    //

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    //
    // Navigation
    //

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getChildren() {
      // Users are leaves as well, so every child query returns an empty result.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    //
    // Meta
    //

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    //
    // Misc
    //

    @NotNull
    @Override
    public Iterable<? extends com.intellij.database.model.basic.BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull com.intellij.database.model.basic.BasicElement other) {
      // Elements that are not users are ordered as equal (0).
      if (!(other instanceof AseUser)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseUser)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    //
    // Context & shortcuts
    //

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A user's schema is the schema of its database, or null when there is no database.
      AseDatabase db = ((AseUser)this).getDatabase();
      return db != null ? db.getSchema() : null;
    }

    //
    // Operations
    //

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    //
    // Attributes
    //

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // A repeated value returns before modifying(true) and before the index is touched, so
      // setting the current id changes nothing.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database db = (Database)((AseUser)this).getDatabase();
      // The index is keyed by object id, so the element must be unregistered while the delegate
      // still holds the old id and re-registered after the new id is written. If the delegate were
      // updated first, the unregister call would use the new id and leave a stale entry under the
      // old one.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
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

    //
    // References
    //

    @Nullable
    @Override
    public AseUser getGroup() {
      BasicReference ref = getGroupRef();
      // A missing reference gives null without resolving. Otherwise the reference is resolved
      // against this element using the GROUP_REF meta reference, and the result is cast to
      // AseUser.
      return ref == null ? null : (AseUser)ref.resolve(this, getMetaObject().getReference(GROUP_REF));
    }

    @Nullable
    @Override
    public BasicReference getGroupRef() {
      return getDelegate().getGroupRef();
    }

    @Override
    public void setGroupRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before the comparison, so two forms of the same
      // target compare equal and cause no modification. A null reference stays null and clears the
      // group.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(GROUP_REF));
      if (Objects.equals(sRef, getGroupRef())) return;
      modifying(true);
      getDelegate().setGroupRef(sRef);
    }

    @Nullable
    @Override
    public AseLogin getLogin() {
      BasicReference ref = getLoginRef();
      // Resolved the same way as getGroup, but through LOGIN_REF, and the result is cast to
      // AseLogin.
      return ref == null ? null : (AseLogin)ref.resolve(this, getMetaObject().getReference(LOGIN_REF));
    }

    @Nullable
    @Override
    public BasicReference getLoginRef() {
      return getDelegate().getLoginRef();
    }

    @Override
    public void setLoginRef(@Nullable BasicReference ref) {
      // Same rule as setGroupRef: simplify first, then compare with the stored reference, and
      // store only the simplified form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(LOGIN_REF));
      if (Objects.equals(sRef, getLoginRef())) return;
      modifying(true);
      getDelegate().setLoginRef(sRef);
    }

  }
}
