package com.intellij.database.dialects.postgres.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {


  /**
   * A foreign server owns user mappings as its only child family.
   */
  static final class ForeignServer extends BaseRegularElement<PgForeignServer> implements PgForeignServer {

    private final BaseNamingIdentifyingFamily<UserMapping> myUserMappings = new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER_MAPPING, UserMapping::new);

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgUserMapping> getUserMappings() {
      return myUserMappings;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // User mappings are the only child kind; every other kind has no family here.
      if (kind == ObjectKind.USER_MAPPING) return myUserMappings;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters compare first and call modifying(true) only on a real change, before the delegate
      // is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }
    
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name only after the equality check and before the delegate write, so
      // handleRename gets the previous name rather than the new one.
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
      // Unregister under the old id before the delegate changes, since getObjectId() reads the
      // delegate; registering afterwards files the element under the new id, so the index never
      // holds this element under a stale id.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    
    @Override
    public @NotNull List<String> getOptions() {
      return getDelegate().getOptions();
    }
    
    @Override
    public void setOptions(@Nullable List<String> options) {
      // Only the both-empty case counts as unchanged; any other call marks the element modified,
      // even when the new list holds the same entries.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }
    
    @Override
    public void setOptions(String ... options) {
      // Arrays.asList wraps the varargs array as a fixed-size list rather than copying it.
      setOptions(Arrays.asList(options));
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
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }
    
    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }
    
    @Override
    public @Nullable String getType() {
      return getDelegate().getType();
    }
    
    @Override
    public void setType(@Nullable String type) {
      if (eq(getType(), type)) return;
      modifying(true);
      getDelegate().setType(type);
    }
    
    @Override
    public @Nullable String getVersion() {
      return getDelegate().getVersion();
    }
    
    @Override
    public void setVersion(@Nullable String version) {
      if (eq(getVersion(), version)) return;
      modifying(true);
      getDelegate().setVersion(version);
    }
    
    @Override
    public @Nullable PgRole getOwner() {
      // The owner is resolved from the stored reference on every call; no reference means no
      // owner.
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }
    
    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }
    
    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplify before comparing, so a reference that simplifies to the stored one is not a
      // change; the simplified form is what gets stored.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  /**
   * A user mapping is a leaf: it has no child families, and its children and family kinds are
   * always empty.
   */
  static final class UserMapping extends BaseRegularElement<PgUserMapping> implements PgUserMapping {
    /**
     * Private; instances are made by the foreign server's family through UserMapping::new.
     */
    private UserMapping(@NotNull BaseFamily<UserMapping> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER_MAPPING;
    }

    @Override
    public @NotNull ForeignServer getParent() {
      // The owner of the parent family is always a foreign server, since that is the only family
      // that creates user mappings.
      return (ForeignServer)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<UserMapping> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is left to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // only user mappings are ordered among each other
      if (!(other instanceof PgUserMapping)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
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
    public @Nullable String getComment() {
      // Unlike the foreign server, the comment is not kept on the delegate but read and written
      // through PgGeneratedModelUtil.
      return PgGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      PgGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is the one of the enclosing foreign server, or null when there is none.
      PgForeignServer foreignServer = getForeignServer();
      return foreignServer == null ? null : foreignServer.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }
    
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the write so handleRename sees the value being replaced.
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
      // Same order as for the foreign server: drop the old id from the index, change it, then
      // register the new one.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    
    @Override
    public @NotNull List<String> getOptions() {
      return getDelegate().getOptions();
    }
    
    @Override
    public void setOptions(@Nullable List<String> options) {
      // As for the foreign server, only an empty-to-empty call is skipped; equal non-empty lists
      // still mark the element modified.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }
    
    @Override
    public void setOptions(String ... options) {
      setOptions(Arrays.asList(options));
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
    public @Nullable String getUser() {
      return getDelegate().getUser();
    }
    
    @Override
    public void setUser(@Nullable String user) {
      if (eq(getUser(), user)) return;
      modifying(true);
      getDelegate().setUser(user);
    }
  }
}
