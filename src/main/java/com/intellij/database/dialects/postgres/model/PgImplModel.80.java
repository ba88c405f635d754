package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgSecurityPolicyOperationType;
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
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static final class Collation extends BaseRegularElement<PgCollation> implements PgCollation {
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element and the OWNER_REF meta reference before
      // comparing, so that two forms of the same owner compare equal and cause no spurious
      // modification. A null reference clears the owner.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      // An unchanged owner returns before modifying(true), so the element is not marked modified.
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      // modifying(true) runs before the delegate changes. Every setter below follows the same
      // check, then mark, then write order.
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  static final class SecurityPolicy extends BaseRegularElement<PgSecurityPolicy> implements PgSecurityPolicy {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SECURITY_POLICY;
    }

    /**
     * Private: instances are created by the owning family with a parent family and id.
     */
    private SecurityPolicy(@NotNull BaseFamily<SecurityPolicy> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public LocalTable getParent() {
      // The parent family's owner is cast to LocalTable, so a security policy must only be created
      // in a family owned by a local table.
      final LocalTable owner = (LocalTable)getParentFamily().owner;
      return owner;
    }

    @NotNull
    public BaseNamingFamily<SecurityPolicy> getParentFamily() {
      final BaseNamingFamily<SecurityPolicy> parentFamily = (BaseNamingFamily<SecurityPolicy>)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    public BasicElement getDasParent() {
      final LocalTable parent = getParent();
      return parent;
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, so each
      // imported property passes through this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends BasicModElement> result = PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Kept consistent with getFamilies and hasChildren, which also report no children.
      final JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // The no-argument identity includes the surrogate part.
      final String result = identity(true);
      return result;
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> result = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements of other kinds all get 0, so they tie with this one instead of being ordered
     * against it.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof PgSecurityPolicy)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (PgSecurityPolicy)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      final String result = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @NotNull
    public String getDisplayName() {
      final String result = PgGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Nullable
    public String getComment() {
      return PgGeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String comment) {
      PgGeneratedModelUtil.setComment(this, comment);
    }

    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema is taken from the owning local table. The result is null when there is none.
     */
    @Nullable
    public PgSchema getSchema() {
      final PgLocalTable localTable = getLocalTable();
      return localTable != null ? localTable.getSchema() : null;
    }

    /**
     * A security policy has no child families, so no kind maps to a family.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    public String getCheckExpression() {
      return getDelegate().getCheckExpression();
    }

    public void setCheckExpression(@Nullable String checkExpression) {
      // eq decides whether the new value counts as a change, so an equal expression leaves the
      // element unmodified.
      if (PgImplModel.eq(getCheckExpression(), checkExpression)) return;
      modifying(true);
      getDelegate().setCheckExpression(checkExpression);
    }

    @Override
    @NotNull
    public String getName() {
      String result = getNameImpl();
      return result;
    }

    /**
     * A no-op rename returns early, so it neither marks the element modified nor triggers rename
     * handling.
     */
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // after the new name is already in place.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @NotNull
    public PgSecurityPolicyOperationType getOperationType() {
      final PgSecurityPolicyOperationType result = getDelegate().getOperationType();
      return result;
    }

    public void setOperationType(@NotNull PgSecurityPolicyOperationType operationType) {
      if (getOperationType().equals(operationType)) return;
      modifying(true);
      getDelegate().setOperationType(operationType);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isPermissive() {
      return getDelegate().isPermissive();
    }

    public void setPermissive(boolean permissive) {
      if (isPermissive() == permissive) return;
      modifying(true);
      getDelegate().setPermissive(permissive);
    }

    @NotNull
    public List<String> getRoleNames() {
      final List<String> result = getDelegate().getRoleNames();
      return result;
    }

    public void setRoleNames(@Nullable List<String> roleNames) {
      // Skips only when both lists are empty; any other call, even with a list equal to the
      // current one, marks the element modified and replaces the delegate's list.
      if (roleNames.isEmpty() && getRoleNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRoleNames(roleNames);
    }

    public void setRoleNames(String... roleNames) {
      // Arrays.asList returns a fixed-size list backed by the array, not a copy.
      setRoleNames(Arrays.asList(roleNames));
    }

    @Nullable
    public String getUsingExpression() {
      return getDelegate().getUsingExpression();
    }

    public void setUsingExpression(@Nullable String usingExpression) {
      if (PgImplModel.eq(getUsingExpression(), usingExpression)) return;
      modifying(true);
      getDelegate().setUsingExpression(usingExpression);
    }
  }

  static final class ForeignServer extends BaseRegularElement<PgForeignServer> implements PgForeignServer {
    /**
     * User mappings are this server's only child family, built by the UserMapping constructor
     * reference.
     */
    private final BaseNamingIdentifyingFamily<UserMapping> myUserMappings = new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER_MAPPING, UserMapping::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SERVER;
    }

    private ForeignServer(@NotNull BaseFamily<ForeignServer> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public ForeignDataWrapper getParent() {
      final ForeignDataWrapper owner = (ForeignDataWrapper)getParentFamily().owner;
      return owner;
    }

    @NotNull
    public BaseNamingIdentifyingFamily<ForeignServer> getParentFamily() {
      final BaseNamingIdentifyingFamily<ForeignServer> parentFamily = (BaseNamingIdentifyingFamily<ForeignServer>)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    public BasicElement getDasParent() {
      final ForeignDataWrapper parent = getParent();
      return parent;
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends BasicModElement> result = PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are every family's elements flattened in getFamilies order, currently only user
      // mappings.
      final JBIterable<? extends BasicModElement> result = JBIterable.from(getFamilies()).flatten(Functions.id());
      return result;
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds, in the same order, as getFamilies.
      final List<ObjectKind> result = Collections.singletonList(ObjectKind.USER_MAPPING);
      return result;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> result = Collections.singletonList(myUserMappings);
      return result;
    }

    public boolean hasChildren() {
      // Only user mappings can exist below a server, so their family alone decides this.
      return !myUserMappings.isEmpty();
    }

    @Nullable
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      final String result = identity(true);
      return result;
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> result = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof PgForeignServer)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (PgForeignServer)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      final String result = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @NotNull
    public String getDisplayName() {
      final String result = PgGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    public BasicSchema getSchema() {
      // The schema comes from the owning foreign data wrapper.
      final PgForeignDataWrapper parent = getForeignDataWrapper();
      return parent != null ? parent.getSchema() : null;
    }
  }
}
