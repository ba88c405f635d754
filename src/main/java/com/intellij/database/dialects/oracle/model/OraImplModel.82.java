package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * A database link as a leaf element of a schema. It keeps no child families, and all property
   * state lives in the delegate.
   */
  static final class DbLink extends BaseRegularElement<OraDbLink> implements OraDbLink {
    private DbLink(@NotNull BaseFamily<DbLink> parentFamily, int offset) {
      super(parentFamily, offset);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owning family's owner is expected to be a Schema; a link placed under any other owner
      // fails this cast.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<DbLink> getParentFamily() {
      return (BaseNamingFamily<DbLink>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated. Both sides
      // must agree on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind objectKind) {
      return OraGeneratedModelUtil.getDasChildren(this, objectKind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // A link has no children, so this, getFamilyKinds, getFamilies and hasChildren all report
      // empty, and familyOf returns null for every kind.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the chain, equivalent to identity(true).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other kind are ranked 0, so ordering against non-DbLink elements is left
      // to the caller; only two DbLinks are compared.
      if (!(other instanceof OraDbLink)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder(this, (OraDbLink)other);
    }

    @NotNull
    @Override
    public String identity(boolean chain) {
      return OraGeneratedModelUtil.identity(this, chain);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String newComment) {
      OraGeneratedModelUtil.setComment(this, newComment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the owning schema; with no parent the result is null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      return null;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.DB_LINK;
    }

    @Nullable
    @Override
    public String getAuthUserName() {
      return getDelegate().getAuthUserName();
    }

    @Override
    public void setAuthUserName(@Nullable String newAuthUserName) {
      // Every setter follows one pattern: an equal value returns early so no modification is
      // recorded, otherwise modifying(true) runs before the delegate write. Reference values are
      // compared with eq, primitives with ==.
      if (eq(getAuthUserName(), newAuthUserName)) return;
      modifying(true);
      getDelegate().setAuthUserName(newAuthUserName);
    }

    @Nullable
    @Override
    public String getAuthUserPassword() {
      return getDelegate().getAuthUserPassword();
    }

    @Override
    public void setAuthUserPassword(@Nullable String newAuthUserPassword) {
      if (eq(getAuthUserPassword(), newAuthUserPassword)) return;
      modifying(true);
      getDelegate().setAuthUserPassword(newAuthUserPassword);
    }

    @Nullable
    @Override
    public String getConnectUserName() {
      return getDelegate().getConnectUserName();
    }

    @Override
    public void setConnectUserName(@Nullable String newConnectUserName) {
      if (eq(getConnectUserName(), newConnectUserName)) return;
      modifying(true);
      getDelegate().setConnectUserName(newConnectUserName);
    }

    @Nullable
    @Override
    public String getConnectUserPassword() {
      return getDelegate().getConnectUserPassword();
    }

    @Override
    public void setConnectUserPassword(@Nullable String newConnectUserPassword) {
      if (eq(getConnectUserPassword(), newConnectUserPassword)) return;
      modifying(true);
      getDelegate().setConnectUserPassword(newConnectUserPassword);
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date newCreatedTimestamp) {
      if (eq(getCreatedTimestamp(), newCreatedTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(newCreatedTimestamp);
    }

    @Nullable
    @Override
    public Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level newDetailsLevel) {
      if (eq(getDetailsLevel(), newDetailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(newDetailsLevel);
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date newModifiedTimestamp) {
      if (eq(getModifiedTimestamp(), newModifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(newModifiedTimestamp);
    }

    @NotNull
    @Override
    public String getName() {
      // The name is read through getNameImpl but written through the delegate in setName.
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // Rename order matters: bail out before marking a change if the name is unchanged, then mark
      // the element as modifying before the delegate is written.
      if (getName().equals(newName)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, since getName would return the
      // new one afterwards.
      String oldName = getName();
      getDelegate().setName(newName);
      // Runs only after the new name is stored, so the rename handler sees the element under its
      // new name and gets the old one as an argument.
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() == newNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() == newNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() == newNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(newNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long newObjectId) {
      if (getObjectId() == newObjectId) return;
      modifying(true);
      getDelegate().setObjectId(newObjectId);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() == newOutdated) return;
      modifying(true);
      getDelegate().setOutdated(newOutdated);
    }

    @Nullable
    @Override
    public String getRemoteDatabaseString() {
      return getDelegate().getRemoteDatabaseString();
    }

    @Override
    public void setRemoteDatabaseString(@Nullable String newRemoteDatabaseString) {
      if (eq(getRemoteDatabaseString(), newRemoteDatabaseString)) return;
      modifying(true);
      getDelegate().setRemoteDatabaseString(newRemoteDatabaseString);
    }

    @Override
    public boolean isShared() {
      return getDelegate().isShared();
    }

    @Override
    public void setShared(boolean newShared) {
      if (isShared() == newShared) return;
      modifying(true);
      getDelegate().setShared(newShared);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean newSystem) {
      if (isSystem() == newSystem) return;
      modifying(true);
      getDelegate().setSystem(newSystem);
    }
  }
}
