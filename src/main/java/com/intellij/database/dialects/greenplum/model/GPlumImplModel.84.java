package com.intellij.database.dialects.greenplum.model;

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
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation whose element classes keep property values in a delegate and pass every
 * write through a setter that marks the element modified.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Foreign data wrapper element. Its only child family holds foreign servers.
   */
  static final class ForeignDataWrapper extends BaseModel.BaseRegularElement<GPlumForeignDataWrapper> implements GPlumForeignDataWrapper {
    /**
     * The family builds its members with the ForeignServer constructor and reports them with kind
     * SERVER.
     */
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignServer> myForeignServers = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.SERVER, ForeignServer::new);
  
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<ForeignDataWrapper> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<ForeignDataWrapper>)super.getParentFamily();
    }
  
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
  
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumForeignDataWrapper)getDelegate()).exportProperties(consumer);
    }
  
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
  
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }
  
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the flattened contents of all families, which here is just the server family.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }
  
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SERVER);
    }
  
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myForeignServers);
    }
    
    public boolean hasChildren() {
      return !myForeignServers.isEmpty();
    }
  
    @Override
    public @Nullable String getRealName() { return GPlumGeneratedModelUtil.getRealName(this); }
  
    @Override
    public @Nullable String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName(this); }
  
    @Override
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }
  
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }
  
    @Override
    public @NotNull boolean isElementSurrogate() { return GPlumGeneratedModelUtil.isElementSurrogate(this); }
  
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of any other type compares as 0, so this ordering only ranks wrappers against
      // each other.
      if (!(other instanceof GPlumForeignDataWrapper)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignDataWrapper)other);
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
       
    @Override
    public @Nullable BasicSchema getSchema() {
      Database database = getDatabase();
      // Null when the wrapper has no database.
      return database != null ? database.getSchema() : null;
    }
  
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignServer> getForeignServers() { return myForeignServers; }
  
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than SERVER has no family here and yields null.
      if (kind == ObjectKind.SERVER) return myForeignServers;
      return null;
    }
  
    @Override
    public @Nullable String getComment() { return ((GPlumForeignDataWrapper)getDelegate()).getComment(); }
  
    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early on an unchanged value, so modifying(true) is reached only for a
      // real change, and it runs before the delegate is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setComment(comment);
    }
  
    @Override
    public @NotNull String getName() { return getNameImpl(); }
  
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated because handleRename needs the name
      // the element had before this call.
      String oldName = getName();
      ((GPlumForeignDataWrapper)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  
    @Override
    public boolean isNameQuoted() { return ((GPlumForeignDataWrapper)getDelegate()).isNameQuoted(); }
  
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setNameQuoted(nameQuoted);
    }
  
    @Override
    public boolean isNameScripted() { return ((GPlumForeignDataWrapper)getDelegate()).isNameScripted(); }
  
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setNameScripted(nameScripted);
    }
  
    @Override
    public boolean isNameSurrogate() { return ((GPlumForeignDataWrapper)getDelegate()).isNameSurrogate(); }
  
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setNameSurrogate(nameSurrogate);
    }
  
    @Override
    public long getObjectId() { return ((GPlumForeignDataWrapper)getDelegate()).getObjectId(); }
  
    @Override
    public void setObjectId(long objectId) {
      // An unchanged id returns here, before the index is touched or the element is marked
      // modified.
      if (getObjectId() == objectId) return;
      modifying(true);
      
      Database database = getDatabase();
      // The index is keyed by object id, so the element is unregistered under the old id before
      // the delegate changes it, then registered again under the new one. Reversing these steps
      // would leave an entry under the old id and none under the new.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumForeignDataWrapper)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
  
    @Override
    public @NotNull List<String> getOptions() { return ((GPlumForeignDataWrapper)getDelegate()).getOptions(); }
  
    @Override
    public void setOptions(@Nullable List<String> options) {
      // This is the only no-change case. Non-empty lists are not compared, so setting a list equal
      // to the current non-empty one still marks the element modified.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setOptions(options);
    }
  
    @Override
    public void setOptions(String...options) {
      setOptions(Arrays.asList(options));
    }
  
    @Override
    public boolean isOutdated() { return ((GPlumForeignDataWrapper)getDelegate()).isOutdated(); }
  
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setOutdated(outdated);
    }
  
    @Override
    public long getStateNumber() { return ((GPlumForeignDataWrapper)getDelegate()).getStateNumber(); }
  
    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setStateNumber(stateNumber);
    }
  
    @Override
    public @Nullable GPlumRoutine getHandler() {
      BasicReference ref = getHandlerRef();
      // Resolved on every call against the handler reference metadata. Null when no reference is
      // stored, otherwise the target is cast to GPlumRoutine.
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(HANDLER_REF));
    }
  
    @Override
    public @Nullable BasicReference getHandlerRef() { return ((GPlumForeignDataWrapper)getDelegate()).getHandlerRef(); }
  
    @Override
    public void setHandlerRef(@Nullable BasicReference ref) {
      // The reference is simplified relative to this element before the comparison. A reference
      // that simplifies to the stored one counts as no change, and only the simplified form is
      // ever stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(HANDLER_REF));
      if (Objects.equals(sRef, getHandlerRef())) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setHandlerRef(sRef);
    }
  
    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }
  
    @Override
    public @Nullable BasicReference getOwnerRef() { return ((GPlumForeignDataWrapper)getDelegate()).getOwnerRef(); }
  
    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Same simplify-then-compare rule as the handler reference, using the owner reference
      // metadata.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setOwnerRef(sRef);
    }
  
    @Override
    public @Nullable GPlumRoutine getValidator() {
      BasicReference ref = getValidatorRef();
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(VALIDATOR_REF));
    }
  
    @Override
    public @Nullable BasicReference getValidatorRef() { return ((GPlumForeignDataWrapper)getDelegate()).getValidatorRef(); }
  
    @Override
    public void setValidatorRef(@Nullable BasicReference ref) {
      // Same simplify-then-compare rule as the handler reference, using the validator reference
      // metadata.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(VALIDATOR_REF));
      if (Objects.equals(sRef, getValidatorRef())) return;
      modifying(true);
      ((GPlumForeignDataWrapper)getDelegate()).setValidatorRef(sRef);
    }
  }
  
  /**
   * Foreign server element, owned by a foreign data wrapper. Its only child family holds user
   * mappings.
   */
  static final class ForeignServer extends BaseModel.BaseRegularElement<GPlumForeignServer> implements GPlumForeignServer {
    private final BaseModel.BaseNamingIdentifyingFamily<UserMapping> myUserMappings = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.USER_MAPPING, UserMapping::new);
    
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.SERVER; }
  
    /**
     * Private. In this class, servers are constructed only by the wrapper's server family through
     * ForeignServer::new.
     */
    private ForeignServer(@NotNull BaseFamily<ForeignServer> parentFamily, int entityId) { super(parentFamily, entityId); }
  
    @Override
    public @NotNull ForeignDataWrapper getParent() { return (ForeignDataWrapper)getParentFamily().owner; }
    
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<ForeignServer> getParentFamily() { return (BaseModel.BaseNamingIdentifyingFamily<ForeignServer>)super.getParentFamily(); }
  
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
  
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumForeignServer)getDelegate()).exportProperties(consumer);
    }
  
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
  
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }
  
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }
  
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.USER_MAPPING);
    }
  
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myUserMappings);
    }
    
    public boolean hasChildren() {
      return !myUserMappings.isEmpty();
    }
  
    @Override
    public @Nullable String getRealName() { return GPlumGeneratedModelUtil.getRealName(this); }
  
    @Override
    public @Nullable String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName(this); }
  
    @Override
    public @NotNull String identity() {
      return identity(true);
    }
  
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }
  
    @Override
    public @NotNull boolean isElementSurrogate() { return GPlumGeneratedModelUtil.isElementSurrogate(this); }
  
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of any other type compares as 0, so this ordering only ranks servers against
      // each other.
      if (!(other instanceof GPlumForeignServer)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignServer)other);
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
       
    @Override
    public BasicDatabase getDatabase() {
      // The database is not held by the server; it is taken from the owning wrapper.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
  
    @Override
    public @Nullable BasicSchema getSchema() {
      // Null when there is no wrapper; otherwise the wrapper's schema, which is itself null when
      // the wrapper has no database.
      GPlumForeignDataWrapper foreignDataWrapper = getForeignDataWrapper();
      return foreignDataWrapper != null ? foreignDataWrapper.getSchema() : null;
    }
  
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumUserMapping> getUserMappings() { return myUserMappings; }
  
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than USER_MAPPING has no family here and yields null.
      if (kind == ObjectKind.USER_MAPPING) return myUserMappings;
      return null;
    }
  
    @Override
    public @Nullable String getComment() { return ((GPlumForeignServer)getDelegate()).getComment(); }
  
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumForeignServer)getDelegate()).setComment(comment);
    }
  
    @Override
    public @NotNull String getName() { return getNameImpl(); }
  
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // As in the wrapper, the old name is captured before the delegate changes so handleRename
      // receives the previous name.
      String oldName = getName();
      ((GPlumForeignServer)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }
}
