package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRelation;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Database wrapper that forwards its properties to a delegate. Each setter skips equal values
   * and calls modifying before writing. It owns the id index that its elements register in.
   */
  static final class Database extends BaseRegularElement<GPlumDatabase> implements ModelIdIndex.Provider, GPlumDatabase {

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns early, so no modification is recorded and handleRename is
      // not called.
      if (getName().equals(name))
        return;
      modifying(true);
      // The previous name is captured before the delegate is updated, because handleRename needs
      // it after the change.
      String oldName = getName();
      ((GPlumDatabase)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    /**
     * Id index owned by this database. Casts register their object ids here through setObjectId.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();
    public ModelIdIndex getIndex() { return myIdIndex; }
    @Override public @NotNull Grants<PgObjectGrant> getGrants() {
      return ((GPlumDatabase)getDelegate()).getGrants();
    }


    @Override public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are compared with equals, so an equal grants object is not recorded as a change.
      if (getGrants().equals(grants)) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setGrants(grants);
    }

    @Override public long getIntrospectionStateNumber() {
      return ((GPlumDatabase)getDelegate()).getIntrospectionStateNumber();
    }

    @Override public void setIntrospectionStateNumber(long introspectionStateNumber) {
      // Repeating the current introspection state number returns early without calling modifying.
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override public @NotNull String getName() {
      return getNameImpl();
    }


    @Override public boolean isNameQuoted() {
      return ((GPlumDatabase)getDelegate()).isNameQuoted();
    }

    @Override public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override public boolean isNameScripted() {
      return ((GPlumDatabase)getDelegate()).isNameScripted();
    }

    @Override public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setNameScripted(nameScripted);
    }

    @Override public boolean isNameSurrogate() {
      return ((GPlumDatabase)getDelegate()).isNameSurrogate();
    }

    @Override public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override public long getObjectId() {
      return ((GPlumDatabase)getDelegate()).getObjectId();
    }

    @Override public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = getDatabase();
      // The index entry is keyed by the current id, so it must be removed before the delegate
      // changes; otherwise the old id would keep pointing at this element.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumDatabase)getDelegate()).setObjectId(objectId);
      // Re-registers under the new id, read back from the delegate just updated. Moving this above
      // the delegate write would register the old id again.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override public boolean isOutdated() {
      return ((GPlumDatabase)getDelegate()).isOutdated();
    }

    @Override public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setOutdated(outdated);
    }

    @Override public @NotNull Set<PgRelation> getRelations() {
      return ((GPlumDatabase)getDelegate()).getRelations();
    }


    @Override public void setRelations(@Nullable  Set<PgRelation> relations) {
      // Only the case where both sets are empty is skipped. A non-empty set is always written and
      // marked as modified, even if it equals the current one.
      if (relations.isEmpty() && getRelations().isEmpty()) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setRelations(relations);
    }
    private boolean mySubstituted = false;
    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // This is the only setter here that passes false, and the flag lives on this wrapper rather
      // than in the delegate.
      modifying(false);
      // The field is set before the util call so that call sees the new value.
      mySubstituted = substituted;
      GPlumGeneratedModelUtil.setSubstituted((PgGPlumBaseDatabase)this);
    }

    @Override public boolean isTemplate() {
      return ((GPlumDatabase)getDelegate()).isTemplate();
    }

    @Override public void setTemplate(boolean template) {
      if (isTemplate() == template) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setTemplate(template);
    }

    @Override public @Nullable GPlumRole getOwner() {
      final BasicReference ref = getOwnerRef();
      // A null reference gives null without resolving. Otherwise it resolves against this
      // element's OWNER_REF meta reference.
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override public @Nullable BasicReference getOwnerRef() {
      return ((GPlumDatabase)getDelegate()).getOwnerRef();
    }

    @Override public void setOwnerRef (@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so two forms of the same target count as
      // unchanged. A null reference is stored as null without simplifying.
      final BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setOwnerRef (sRef);
    }

    @Override public @Nullable GPlumTablespace getTablespace() {
      final BasicReference ref = getTablespaceRef();
      return ref == null ? null : (GPlumTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override public @Nullable BasicReference getTablespaceRef() {
      return ((GPlumDatabase)getDelegate()).getTablespaceRef();
    }

    @Override public void setTablespaceRef (@Nullable BasicReference ref) {
      // Tablespace reference: simplify, then compare, then write. Null skips simplify.
      final BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setTablespaceRef (sRef);
    }
  }
  /**
   * Cast wrapper: a leaf element with no child families. Its parent is the Database that owns its
   * family.
   */
  static final class Cast extends BaseRegularElement<GPlumCast> implements GPlumCast {
    @Override public @NotNull ObjectKind getKind() {return ObjectKind.CAST;}

    private Cast(@NotNull BaseFamily<Cast> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
    @Override 
    public @NotNull Database getParent() { return (Database)getParentFamily().owner;}
    @Override 
    public @NotNull BaseNamingIdentifyingFamily<Cast> getParentFamily() { return (BaseNamingIdentifyingFamily<Cast>)super.getParentFamily(); }
    @Override    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumCast)getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export is delegated directly to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    /**
     * Children are computed by the util; getChildren and getFamilies below are always empty for a
     * cast.
     */
    @Override    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind); }

    @Override    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() { return JBIterable.empty(); }

    @Override    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() { return false; }
    @Override    public @Nullable String getRealName() { return GPlumGeneratedModelUtil.getRealName(this); }
    @Override    public @Nullable String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName(this); }
    @Override    public @NotNull String identity() { return identity(true); }
    @Override    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this); }
    @Override    public @NotNull boolean isElementSurrogate() { return GPlumGeneratedModelUtil.isElementSurrogate(this); }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-cast elements get 0, so they are not ordered relative to casts.
      if (!(other instanceof GPlumCast)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumCast)other);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }
    @Override public @Nullable BasicSchema getSchema() {
      final GPlumDatabase database = getDatabase();
      // With no database this returns null instead of failing.
      return database != null ? database.getSchema() : null;
    }
    /**
     * A cast has no child families, so every kind gives null.
     */
    @Override public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null; }
    @Override public @Nullable String getComment() {
      return ((GPlumCast)getDelegate()).getComment();
    }

    @Override public void setComment(@Nullable  String _comment) {
      // Compares with eq before writing, so setting the same comment does not mark the model as
      // modified.
      if (!eq(getComment(), _comment)) {
        modifying(true);
        ((GPlumCast)getDelegate()).setComment(_comment);
      }
    }

    @Override public @Nullable PgCastContext getContext() {
      return ((GPlumCast)getDelegate()).getContext();
    }


    @Override public void setContext(@Nullable  PgCastContext _context) {
      // The context is written only if it differs under eq. Null is accepted on both sides.
      if (!eq(getContext(), _context)) {
        modifying(true);
        ((GPlumCast)getDelegate()).setContext(_context);
      }
    }

    @Override public @Nullable PgCastMethod getMethod() {
      return ((GPlumCast)getDelegate()).getMethod();
    }


    @Override public void setMethod(@Nullable  PgCastMethod _method) {
      // An unchanged method is not recorded as a modification.
      if (!eq(getMethod(), _method)) {
        modifying(true);
        ((GPlumCast)getDelegate()).setMethod(_method);
      }
    }

    @Override public @NotNull String getName() {
      return getNameImpl();
    }

    @Override public void setName(@NotNull String name) {
      if (getName().equals(name))
        return;
      modifying(true);
      // The old name must be read before the delegate write, since getName reads through to the
      // new value afterwards.
      String oldName = getName();
      ((GPlumCast)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override public boolean isNameQuoted() {
      return ((GPlumCast)getDelegate()).isNameQuoted();
    }

    @Override public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override public boolean isNameScripted() {
      return ((GPlumCast)getDelegate()).isNameScripted();
    }

    @Override public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setNameScripted(nameScripted);
    }

    @Override public boolean isNameSurrogate() {
      return ((GPlumCast)getDelegate()).isNameSurrogate();
    }

    @Override public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override public long getObjectId() {
      return ((GPlumCast)getDelegate()).getObjectId();
    }

    @Override public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Casts share the id index of the database that owns them. Unregister, write and register
      // must stay in this order so a lookup by id never finds the old value.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumCast)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override public boolean isOutdated() {
      return ((GPlumCast)getDelegate()).isOutdated();
    }

    @Override public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setOutdated(outdated);
    }

    @Override public long getStateNumber() {
      return ((GPlumCast)getDelegate()).getStateNumber();
    }

    @Override public void setStateNumber(long stateNumber) {
      // An equal state number leaves the element unmodified.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setStateNumber(stateNumber);
    }

    @Override public @Nullable GPlumRoutine getCastFunction() {
      final BasicReference ref = getCastFunctionRef();
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(CAST_FUNCTION_REF));
    }

    @Override public @Nullable BasicReference getCastFunctionRef() {
      return ((GPlumCast)getDelegate()).getCastFunctionRef();
    }

    @Override public void setCastFunctionRef (@Nullable BasicReference ref) {
      // The reference is simplified before comparing and storing, so equivalent forms of one
      // routine do not mark the cast as modified.
      final BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(CAST_FUNCTION_REF));
      if (Objects.equals(sRef, getCastFunctionRef())) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setCastFunctionRef (sRef);
    }

    @Override public @Nullable GPlumDefType getSourceType() {
      final BasicReference ref = getSourceTypeRef();
      return ref == null ? null : (GPlumDefType)ref.resolve(this, getMetaObject().getReference(SOURCE_TYPE_REF));
    }

    @Override public @Nullable BasicReference getSourceTypeRef() {
      return ((GPlumCast)getDelegate()).getSourceTypeRef();
    }

    @Override public void setSourceTypeRef (@Nullable BasicReference ref) {
      final BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(SOURCE_TYPE_REF));
      // The source type reference is simplified against SOURCE_TYPE_REF before the equality check.
      if (Objects.equals(sRef, getSourceTypeRef())) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setSourceTypeRef (sRef);
    }

    @Override public @Nullable GPlumDefType getTargetType() {
      final BasicReference ref = getTargetTypeRef();
      return ref == null ? null : (GPlumDefType)ref.resolve(this, getMetaObject().getReference(TARGET_TYPE_REF));
    }

    @Override public @Nullable BasicReference getTargetTypeRef() {
      return ((GPlumCast)getDelegate()).getTargetTypeRef();
    }

    @Override public void setTargetTypeRef (@Nullable BasicReference ref) {
      final BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(TARGET_TYPE_REF));
      // The target type reference is compared after simplify, like the other reference setters.
      if (Objects.equals(sRef, getTargetTypeRef())) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setTargetTypeRef (sRef);
    }
  }
}
