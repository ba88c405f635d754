package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * Redshift user element. Delegates its properties to the user model and
   * reports its parent, children and naming details.
   */
  static final class User extends BaseModel.BaseRegularElement<RsUser> implements RsUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is cast to Root, so a user must always be created inside a
      // family owned by the model root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<User> getParentFamily() {
      return (BaseNamingIdentifyingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      ( (DataDeserializer<User, NameValueGetter<String>>)getMetaObject().dataDeserializer )
        .accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A user never holds child elements, so children, family kinds and families are all empty
      // and familyOf always returns null; getDasChildren still defers to the shared helper.
      return (JBIterable)JBIterable.empty();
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity always includes surrogate parts.
      return ( (BasicModElement)this ).identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @SuppressWarnings("unchecked")
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not users get order 0, so only user-to-user comparisons reach the shared
      // ordering logic.
      if (!(other instanceof RsUser)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (BasicElement)(RsUser)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      RsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Returns null when there is no parent even though getParent is declared non-null, so
      // callers may still see a null database.
      if (getParent() == null) return null;
      return getParent().getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Schema is resolved through the root rather than the parent; a missing root yields null.
      if (getRoot() == null) return null;
      return getRoot().getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getConfig() {
      return getDelegate().getConfig();
    }

    @Override
    public void setConfig(@Nullable List<String> config) {
      // An empty list replacing an already empty config returns early without marking the element
      // modified; any other combination, including equal non-empty lists, still goes through
      // modifying(true). A null config fails on isEmpty() here despite the annotation.
      if (config.isEmpty() && (getConfig().isEmpty())) return;
      modifying(true);
      getDelegate().setConfig(config);
    }

    @Override
    public void setConfig(String... config) {
      // The varargs form wraps the array in a fixed-size list and goes through the list setter, so
      // the same empty-config shortcut applies.
      setConfig(Arrays.asList(config));
    }

    @Override
    public long getConnectionLimit() {
      return getDelegate().getConnectionLimit();
    }

    @Override
    public void setConnectionLimit(long connectionLimit) {
      // Every setter follows the same order: return on an unchanged value, then modifying(true),
      // then write through to the delegate, so the modification mark always precedes the change it
      // records.
      if (getConnectionLimit() == connectionLimit) return;
      modifying(true);
      getDelegate().setConnectionLimit(connectionLimit);
    }

    @Override
    public boolean isCreateDb() {
      return getDelegate().isCreateDb();
    }

    @Override
    public void setCreateDb(boolean createDb) {
      if (isCreateDb() == createDb) return;
      modifying(true);
      getDelegate().setCreateDb(createDb);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Same-name renames are skipped so neither the modified flag nor rename handling fires. The
      // old name is read after modifying(true) but before the delegate changes, because
      // handleRename needs the name the element had before this call.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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

    @Override
    public boolean isSuperRole() {
      return getDelegate().isSuperRole();
    }

    @Override
    public void setSuperRole(boolean superRole) {
      if (isSuperRole() == superRole) return;
      modifying(true);
      getDelegate().setSuperRole(superRole);
    }

    @Override
    public @Nullable String getValidUntil() {
      return getDelegate().getValidUntil();
    }

    @Override
    public void setValidUntil(@Nullable String validUntil) {
      // eq is used rather than == because validUntil is a nullable string; two nulls or two equal
      // strings count as unchanged.
      if (eq(getValidUntil(), validUntil)) return;
      modifying(true);
      getDelegate().setValidUntil(validUntil);
    }
  }
}
