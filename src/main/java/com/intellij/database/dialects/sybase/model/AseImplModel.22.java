package com.intellij.database.dialects.sybase.model;

import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant;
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
import com.intellij.database.model.properties.Grants;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {

  /**
   * Database element whose properties are stored in the delegate. It owns the schema and user
   * families and a private id index.
   */
  final static class Database extends BaseRegularElement<AseDatabase> implements AseDatabase, ModelIdIndex.Provider {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private boolean mySubstituted = false;

    /**
     * Assumes the owner of the parent family is a Root; any other owner fails the cast.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Database>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Both child families are created with this database as their owner.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int id) {
      super(parentFamily, id);

      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
      myUsers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER, User::new);
    }

    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    private final BaseNamingIdentifyingFamily<User> myUsers;
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      ((AseDatabase)getDelegate()).exportProperties(_consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<  @NotNull ? extends BasicModElement  > getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * Children come family by family, so all schemas precede all users.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }



    /**
     * Kinds are listed in the same order as getFamilies: schema, then user.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.SCHEMA, ObjectKind.USER);
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(mySchemas, myUsers);
    }

    public boolean hasChildren() {
      return !mySchemas.isEmpty() || !myUsers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not an AseDatabase ranks as equal, giving 0.
     */
    public @NotNull int getDisplayOrder( @NotNull BasicElement other) {
      if (!(other instanceof AseDatabase)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((AseDatabase)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String newComment) {
      AseGeneratedModelUtil.setComment(this, newComment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Always null, because a database is not nested in a schema.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull Database getDatabase() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends AseSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends AseUser> getUsers() {
      return myUsers;
    }

    /**
     * Returns null for any kind other than schema or user.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      if (kind == ObjectKind.USER) {
        return myUsers;
      }
      return null;
    }
    @Override
    public boolean isCurrent() {
      return ((AseDatabase)getDelegate()).isCurrent();
    }

    /**
     * Like the other setters, an unchanged value returns early without calling modifying.
     */
    @Override
    public void setCurrent(boolean newCurrent) {
      if (isCurrent() == newCurrent) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setCurrent(newCurrent);
    }

    @Override
    public @NotNull Grants<AseObjectGrant> getGrants() {
      return ((AseDatabase)getDelegate()).getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<AseObjectGrant> newGrants) {
      // Grants are compared with equals, so an equal but distinct instance counts as no change.
      if (getGrants().equals(newGrants)) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setGrants(newGrants);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // An unchanged name returns before modifying(true), so a no-op rename never marks the model
      // dirty.
      if (getName().equals(newName)) return;
      modifying(true);
      // Must be read before the delegate is updated, since handleRename needs the previous name.
      String oldName = getName();
      ((AseDatabase)getDelegate()).setName(newName);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() == newNameQuoted) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseDatabase)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() == newNameScripted) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseDatabase)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() == newNameSurrogate) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setNameSurrogate(newNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseDatabase)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long newObjectId) {
      // Marks the element modified only when the id actually changes. The index is keyed by id, so
      // the element is unregistered under the old id before the delegate changes, and registered
      // under the new one after. Swapping these steps would leave a stale entry or none at all.
      if (getObjectId() == newObjectId) return;
      modifying(true);
      // For a database this is the element itself, so the index updated here is its own.
      Database db = getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((AseDatabase)getDelegate()).setObjectId(newObjectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((AseDatabase)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() == newOutdated) return;
      modifying(true);
      ((AseDatabase)getDelegate()).setOutdated(newOutdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean newSubstituted) {
      if (isSubstituted() == newSubstituted) return;
      // Unlike the other setters this passes false to modifying, and the flag lives on this
      // wrapper rather than in the delegate.
      modifying(false);
      mySubstituted = newSubstituted;
      AseGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Each database keeps its own index, so ids only need to be unique within one database.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();
    public ModelIdIndex getIndex() { return myIdIndex; }
  }

}
