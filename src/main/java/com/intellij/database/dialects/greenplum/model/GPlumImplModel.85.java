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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * A foreign server element whose properties are all kept in the delegate. Every setter marks the
   * element modified only when the value actually changes.
   */
  static final class ForeignServer extends BaseRegularElement<GPlumForeignServer> implements GPlumForeignServer {
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean quoted) {
      // Setters compare first so that assigning the current value never calls modifying(true) or
      // touches the delegate.
      if (isNameQuoted() == quoted) return;
      modifying(true);
      getDelegate().setNameQuoted(quoted);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      getDelegate().setNameScripted(scripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
    }
    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }
    @Override
    public void setObjectId(long id) {
      if (getObjectId() == id) return;
      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database)getDatabase();
      // Unregistering must run before the delegate is updated, because getObjectId() still returns
      // the old id here and the index entry is keyed by it.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // After this line getObjectId() returns the new id, which the next line registers under.
      getDelegate().setObjectId(id);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @NotNull
    @Override
    public List<String> getOptions() {
      return getDelegate().getOptions();
    }
    @Override
    public void setOptions(final @Nullable List<String> options) {
      // The early return covers only two empty lists. Any non-empty list marks the element
      // modified, even one equal to the current options.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }
    @Override
    public void setOptions(String... options) {
      // Arrays.asList gives a fixed-size list view backed by the varargs array.
      setOptions(Arrays.asList(options));
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean detached) {
      if (isOutdated() == detached) return;
      modifying(true);
      getDelegate().setOutdated(detached);
    }
    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }
    @Override
    public void setStateNumber(long number) {
      if (getStateNumber() == number) return;
      modifying(true);
      getDelegate().setStateNumber(number);
    }
    @Override
    public @Nullable String getType() {
      return getDelegate().getType();
    }
    @Override
    public void setType(final @Nullable String type) {
      // eq compares nullable strings, so null to null counts as unchanged.
      if (eq(getType(), type)) return;
      modifying(true);
      getDelegate().setType(type);
    }
    @Override
    public @Nullable String getVersion() {
      return getDelegate().getVersion();
    }
    @Override
    public void setVersion(final @Nullable String version) {
      if (eq(getVersion(), version)) return;
      modifying(true);
      getDelegate().setVersion(version);
    }
    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The owner is resolved from the stored reference on every call. Without a reference the
      // result is null.
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }
    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }
    @Override
    public void setOwnerRef(final @Nullable BasicReference ref) {
      // The reference is simplified before the comparison and before storing. Both the check and
      // the stored value then use the same simplified form relative to this element.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  /**
   * A user mapping is a leaf element under a foreign server. It has no child families, so the
   * child and family accessors below return empty results and familyOf always returns null.
   */
  static final class UserMapping extends BaseRegularElement<GPlumUserMapping> implements GPlumUserMapping {
    private UserMapping(@NotNull BaseFamily<UserMapping> parent, int id) {
      super(parent, id);
    }
    @Override
    public @NotNull ForeignServer getParent() {
      // The owner of the parent family is the foreign server that holds this mapping.
      ForeignServer res = (ForeignServer)getParentFamily().owner;
      return res;
    }
    @Override
    public @NotNull BaseNamingIdentifyingFamily<UserMapping> getParentFamily() {
      BaseNamingIdentifyingFamily<UserMapping> res = (BaseNamingIdentifyingFamily<UserMapping>)super.getParentFamily();
      return res;
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      ForeignServer ret = getParent();
      return ret;
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Kind-filtered children come from the shared util, while getChildren below is always empty.
      JBIterable<? extends BasicModElement> ret = GPlumGeneratedModelUtil.getDasChildren(this, kind);
      return ret;
    }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> res = JBIterable.empty();
      return res;
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> res = Collections.emptyList();
      return res;
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> res = Collections.emptyList();
      return res;
    }
    /**
     * This is always false, consistent with the empty child and family lists.
     */
    public boolean hasChildren() {
      return false;
    }
    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      String s = identity(true);
      return s;
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> res = GPlumGeneratedModelUtil.getPredecessors(this);
      return res;
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements other than user mappings get order 0 and are not ranked against this one.
      if (!(other instanceof GPlumUserMapping)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumUserMapping)other);
    }
    @Override
    public @NotNull String getName() {
      String res = getNameImpl();
      return res;
    }
    @Override
    public void setName(@NotNull final String name) {
      // Renaming to the same name is a no-op and does not mark the element modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      String s = GPlumGeneratedModelUtil.identity(this, includingSurrogate);
      return s;
    }
    @Override
    public @NotNull String getDisplayName() {
      String res = GPlumGeneratedModelUtil.getDisplayName(this);
      return res;
    }
    @Override
    public @Nullable String getComment() {
      return GPlumGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(final @Nullable String comment) {
      GPlumGeneratedModelUtil.setComment(this, comment);
    }
    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public @NotNull ObjectKind getKind() {
      // The kind is fixed, so every instance reports USER_MAPPING.
      ObjectKind res = ObjectKind.USER_MAPPING;
      return res;
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }
    @Override
    public @Nullable BasicSchema getSchema() {
      // A user mapping has no schema of its own. It reports the schema of its foreign server.
      GPlumForeignServer parent = getForeignServer();
      return parent == null ? null : parent.getSchema();
    }
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      getDelegate().setNameQuoted(quoted);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      getDelegate().setNameScripted(scripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
    }
    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }
    @Override
    public void setObjectId(long id) {
      if (getObjectId() == id) return;
      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database)getDatabase();
      // Unregistering must run before the delegate is updated, because getObjectId() still returns
      // the old id here and the index entry is keyed by it.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // After this line getObjectId() returns the new id, which the next line registers under.
      getDelegate().setObjectId(id);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @NotNull
    @Override
    public List<String> getOptions() {
      return getDelegate().getOptions();
    }
    @Override
    public void setOptions(final @Nullable List<String> options) {
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }
    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean detached) {
      // The flag is named detached here but sets the outdated state. The setter returns early when
      // the state is unchanged.
      if (isOutdated() == detached) return;
      modifying(true);
      getDelegate().setOutdated(detached);
    }
    @Override
    public @Nullable String getUser() {
      return getDelegate().getUser();
    }
    @Override
    public void setUser(final @Nullable String user) {
      if (eq(getUser(), user)) return;
      modifying(true);
      getDelegate().setUser(user);
    }
  }
}
