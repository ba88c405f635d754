package com.intellij.database.dialects.postgres.model;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * A cast element; it has no child families, and its parent family is owned by a Database.
   */
  static final class Cast extends BaseRegularElement<PgCast> implements PgCast {
    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family is cast to Database, so this family must belong to a
      // database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Cast> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Cast>)super.getParentFamily();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CAST;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @SuppressWarnings("CodeBlock2Expr")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A cast has no child families, so it never has children.
      return JBIterable.empty();
    }

    /**
     * Created only from within the model, with the family it belongs to and its entity id.
     */
    private Cast(@NotNull BaseFamily<Cast> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
  }

  /**
   * The database element; it owns the seven child families and the object-id index of its
   * elements.
   */
  static final class Database extends BaseRegularElement<PgDatabase> implements PgDatabase, ModelIdIndex.Provider {

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @SuppressWarnings("CodeBlock2Expr")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies(), so each kind lines up with its family;
      // TRIGGER stands for the event triggers.
      return Arrays.asList(ObjectKind.ACCESS_METHOD, ObjectKind.CAST, ObjectKind.EXTENSION, ObjectKind.FOREIGN_DATA_WRAPPER, ObjectKind.LANGUAGE, ObjectKind.SCHEMA, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order here is also the order in which getChildren() yields the children.
      return Arrays.asList(myAccessMethods, myCasts, myExtensions, myForeignDataWrappers, myLanguages, mySchemas, myEventTriggers);
    }

    public boolean hasChildren() {
      // Must cover the same seven families as getFamilies(); a family left out here would make
      // hasChildren() disagree with getChildren().
      return !myAccessMethods.isEmpty() || !myCasts.isEmpty() || !myExtensions.isEmpty() || !myForeignDataWrappers.isEmpty() || !myLanguages.isEmpty() || !mySchemas.isEmpty() || !myEventTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // By default the identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Other element types give 0, so only databases are ordered against each other.
      if (!(other instanceof PgDatabase)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (PgDatabase)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A database sits above schemas, so it has no schema and is its own database.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull Database getDatabase() {
      return this;
    }

    private final BaseNamingIdentifyingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<ForeignDataWrapper> myForeignDataWrappers;
    private final BaseNamingIdentifyingFamily<Extension> myExtensions;
    private final BaseNamingIdentifyingFamily<Language> myLanguages;
    private final BaseNamingIdentifyingFamily<EventTrigger> myEventTriggers;
    private final BaseNamingIdentifyingFamily<AccessMethod> myAccessMethods;
    private final BaseNamingIdentifyingFamily<Cast> myCasts;

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgAccessMethod> getAccessMethods() {
      return myAccessMethods;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgCast> getCasts() {
      return myCasts;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgExtension> getExtensions() {
      return myExtensions;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgForeignDataWrapper> getForeignDataWrappers() {
      return myForeignDataWrappers;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgLanguage> getLanguages() {
      return myLanguages;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgEventTrigger> getEventTriggers() {
      return myEventTriggers;
    }

    @Override
    public @Nullable  BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ACCESS_METHOD) {
        return myAccessMethods;
      }
      if (kind == ObjectKind.CAST) {
        return myCasts;
      }
      if (kind == ObjectKind.EXTENSION) {
        return myExtensions;
      }
      if (kind == ObjectKind.FOREIGN_DATA_WRAPPER) {
        return myForeignDataWrappers;
      }
      if (kind == ObjectKind.LANGUAGE) {
        return myLanguages;
      }
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      // TRIGGER maps to the event triggers, matching getFamilyKinds().
      if (kind == ObjectKind.TRIGGER) {
        return myEventTriggers;
      }
      // Any kind that this element has no family for gives null.
      return null;
    }

    private boolean mySubstituted = false;

    @Override
    public boolean isAllowConnections() {
      return getDelegate().isAllowConnections();
    }

    @Override
    public void setAllowConnections(boolean allowConnections) {
      // Each setter returns early when the value is unchanged, so a no-op assignment never calls
      // modifying(true).
      if (isAllowConnections() == allowConnections) return;
      modifying(true);
      getDelegate().setAllowConnections(allowConnections);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Compares through eq because both the stored and the new comment may be null.
      if (PgImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate changes, because handleRename needs it
      // while getName() already returns the new one.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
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
      // re-register the element in the database index under its new id
      Database database = getDatabase();
      // Unregister while getObjectId() still returns the old id, since that id is the index key;
      // if the delegate changed first, the old entry would stay behind under an id that no longer
      // matches.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public @NotNull Set<PgRelation> getRelations() {
      return getDelegate().getRelations();
    }

    @Override
    public void setRelations(@Nullable Set<PgRelation> relations) {
      // A null set and an empty set count as the same value, so only empty-to-empty is skipped; a
      // non-empty argument is always written and marks the element modified, even if it equals the
      // current set.
      if ((relations == null || relations.isEmpty()) && getRelations().isEmpty()) return;
      modifying(true);
      getDelegate().setRelations(relations);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the delegate-backed setters this passes false; the flag is held in a field of this
      // object rather than in the delegate.
      modifying(false);
      mySubstituted = substituted;
      // Runs after the field is updated, so the helper sees the new value.
      PgGeneratedModelUtil.setSubstituted((PgGPlumBaseDatabase)this);
    }

    @Override
    public boolean isTemplate() {
      return getDelegate().isTemplate();
    }

    @Override
    public void setTemplate(boolean template) {
      if (isTemplate() == template) return;
      modifying(true);
      getDelegate().setTemplate(template);
    }

    @Override
    public @Nullable PgRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Resolved on each call through the OWNER_REF metadata; an unset reference gives null
      // without resolving.
      return ref == null? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so the equality check and the stored value
      // both use the simplified form; null stays null and clears the owner.
      BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable PgTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      return ref == null? null : (PgTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // Same as the owner reference: simplify first, then skip if the result equals what is
      // stored.
      BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }

    /**
     * The id index belongs to this database; setObjectId updates it through getDatabase(), which
     * returns this.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

}
