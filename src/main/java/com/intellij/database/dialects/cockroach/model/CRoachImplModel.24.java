package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLanguage;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRelation;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {


  /**
   * Role wrapper over a CRoachRole delegate. Every setter returns early when the value is
   * unchanged, so modifying() runs only for a real change.
   */
  static final class Role extends BaseModel.BaseRegularElement<CRoachRole> implements CRoachRole {

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachRole)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull List<PgRoleGrant> getRoleGrants() {
      return ((CRoachRole)getDelegate()).getRoleGrants();
    }

    @Override
    public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
      // Returns early only when both lists are empty. A non-empty list is not compared with the
      // current one, so it always marks the role as modified.
      if (roleGrants.isEmpty() && getRoleGrants().isEmpty()) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setRoleGrants(roleGrants);
    }

    @Override
    public void setRoleGrants(PgRoleGrant... roleGrants) {
      // Arrays.asList gives a fixed-size view backed by the varargs array. No copy is made here.
      setRoleGrants(Arrays.asList(roleGrants));
    }

    @Override
    public @Nullable String getValidUntil() {
      return ((CRoachRole)getDelegate()).getValidUntil();
    }

    @Override
    public void setValidUntil(@Nullable String validUntil) {
      if (CRoachImplModel.eq(getValidUntil(), validUntil)) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setValidUntil(validUntil);
    }

    @Override
    public boolean isViewActivity() {
      return ((CRoachRole)getDelegate()).isViewActivity();
    }

    @Override
    public void setViewActivity(boolean viewActivity) {
      if (isViewActivity() == viewActivity) return;
      modifying(true);
      ((CRoachRole)getDelegate()).setViewActivity(viewActivity);
    }
  }

  /**
   * Database wrapper over a CRoachDatabase delegate. Every setter returns early when the value is
   * unchanged, so modifying() runs only for a real change.
   */
  static final class Database extends BaseModel.BaseRegularElement<CRoachDatabase> implements CRoachDatabase,
                                                      ModelIdIndex.Provider {
    /**
     * Held on this wrapper rather than the delegate. It starts as false.
     */
    private boolean mySubstituted = false;
    private final BaseModel.BaseNamingIdentifyingFamily<Schema> mySchemas;

      @Override
      public @NotNull ObjectKind getKind() {
          return ObjectKind.DATABASE;
      }

      private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The schema family is owned by this database and creates its elements through Schema::new.
      this.mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is the model root. The cast relies on databases being
      // created only under a Root.
      return (Root) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Database>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachDatabase)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens all families into one sequence. Since getFamilies() holds only the schema family,
      // this yields the schemas.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    public boolean hasChildren() {
      return !mySchemas.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a CRoachDatabase gets order 0, which means no ordering relative to
      // it.
      if (!(other instanceof CRoachDatabase)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (CRoachDatabase) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A database sits above schemas, so it never has a schema of its own.
      return null;
    }

    @Override
    public @NotNull Database getDatabase() {
      return this;
    }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseAccessMethod> getAccessMethods() {
          // Access methods are not kept for this dialect, so the shared empty NullFamily is always
          // returned. The raw cast is needed because its element type does not match.
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCast> getCasts() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseExtension> getExtensions() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignDataWrapper> getForeignDataWrappers() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseLanguage> getLanguages() {
          return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Schemas are the only child family. Every other kind has no family here and gets null.
      return kind == ObjectKind.SCHEMA ? mySchemas : null;
    }

    @Override
    public boolean isAllowConnections() {
      return ((CRoachDatabase)getDelegate()).isAllowConnections();
    }

    @Override
    public void setAllowConnections(boolean allowConnections) {
      if (isAllowConnections() == allowConnections) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setAllowConnections(allowConnections);
    }

    @Override
    public @Nullable String getComment() {
      return ((CRoachDatabase)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (CRoachImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((CRoachDatabase)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setCurrent(current);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return ((CRoachDatabase)getDelegate()).getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are compared with equals(), so an equal Grants instance counts as unchanged. The
      // parameter must not be null, since it is passed to equals() as the argument.
      if (getGrants().equals(grants)) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setGrants(grants);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return ((CRoachDatabase)getDelegate()).getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Taken after the equality check and before the delegate changes, so handleRename receives
      // the previous name rather than the new one.
      String oldName = getName();
      ((CRoachDatabase)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachDatabase)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachDatabase)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachDatabase)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the id index in sync: drop the old id, register the new one
      Database database = getDatabase();
      // Order matters here: the old id has to be read and unregistered before the delegate
      // changes, because getObjectId() reads the delegate. Registering after the change puts the
      // element under the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachDatabase)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachDatabase)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull Set<PgRelation> getRelations() {
      return ((CRoachDatabase)getDelegate()).getRelations();
    }

    @Override
    public void setRelations(@Nullable Set<PgRelation> relations) {
      // Returns early only when both sets are empty. A non-empty set is not compared with the
      // current one, so it always marks the database as modified.
      if (relations.isEmpty() && getRelations().isEmpty()) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setRelations(relations);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the delegate-backed setters, this passes false to modifying(). The flag lives only
      // in this wrapper's field, not in the delegate.
      modifying(false);
      mySubstituted = substituted;
      CRoachGeneratedModelUtil.setSubstituted((PgGPlumBaseDatabase) this);
    }

    @Override
    public boolean isTemplate() {
      return ((CRoachDatabase)getDelegate()).isTemplate();
    }

    @Override
    public void setTemplate(boolean template) {
      if (isTemplate() == template) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setTemplate(template);
    }

    @Override
    public @Nullable CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // An absent owner reference yields null. Otherwise the reference is resolved against this
      // database using the OWNER_REF meta reference.
      return ref == null ? null : (CRoachRole) ref.resolve(this, getMetaObject().getReference(CRoachDatabase.OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((CRoachDatabase)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two forms of the same reference
      // count as unchanged. The simplified form is the one stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(CRoachDatabase.OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachDatabase)getDelegate()).setOwnerRef(sRef);
    }

    @Override
    public @Nullable PgGPlumBaseTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      // Same resolution as getOwner(), but through the TABLESPACE_REF meta reference. There is no
      // matching tablespace setter in this class.
      return ref == null ? null : (PgGPlumBaseTablespace) ref.resolve(this, getMetaObject().getReference(CRoachDatabase.TABLESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return ((CRoachDatabase)getDelegate()).getTablespaceRef();
    }
  }
}
