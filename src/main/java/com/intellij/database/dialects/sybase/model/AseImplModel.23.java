package com.intellij.database.dialects.sybase.model;

import com.intellij.credentialStore.OneTimeString;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {

  /**
   * A model element for a login. Property reads forward to the AseLogin delegate. It is a leaf: it
   * has no children, no families and no family kinds.
   */
  static final class Login extends BaseModel.BaseRegularElement<AseLogin> implements AseLogin {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.LOGIN;
    }

    public boolean hasChildren() {
      return false;
    }

    @NotNull
    @Override
    public Root getParent() {
      // This assumes the owning family belongs to a Root. Any other owner fails the cast.
      Root owner = (Root) getParentFamily().owner;
      return owner;
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // The database comes from the parent Root. The null check only guards, since getParent is
      // declared not-null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is taken from getRoot, which may be null, and then this returns null too.
      AseRoot root = this.getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A login has no child families, so no kind maps to one. This matches hasChildren and the
      // empty getFamilies.
      return null;
    }

    @Override
    @Nullable
    public String getFullName() {
      return ((AseLogin)this.getDelegate()).getFullName();
    }

    @Override
    public void setFullName(@Nullable String fullName) {
      if (AseImplModel.eq(this.getFullName(), fullName)) {
        return;
      }
      // This runs only after the equality check and before the delegate write, so setting the
      // current value again never marks the login modified. The other setters follow the same
      // order.
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setFullName(fullName);
    }

    @Override
    @Nullable
    public String getLanguage() {
      return ((AseLogin)this.getDelegate()).getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String language) {
      if (AseImplModel.eq(this.getLanguage(), language)) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setLanguage(language);
    }

    @Override
    public long getLoginScriptId() {
      return ((AseLogin)this.getDelegate()).getLoginScriptId();
    }

    @Override
    public void setLoginScriptId(long loginScriptId) {
      if (this.getLoginScriptId() == loginScriptId) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setLoginScriptId(loginScriptId);
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is declared not-null, so equals is called on it directly without a null check.
      if (this.getName().equals(name)) {
        return;
      }
      this.modifying(true);
      // Capture the old name before the delegate write, because handleRename needs the previous
      // value and reading it afterwards would return the new one.
      String oldName = this.getName();
      ((AseLogin)this.getDelegate()).setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseLogin)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseLogin)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseLogin)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((AseLogin)this.getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (this.getObjectId() == objectId) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return ((AseLogin)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public OneTimeString getPassword() {
      return ((AseLogin)this.getDelegate()).getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      // The model's eq helper decides equality here, so passing an equal password leaves the login
      // unmodified.
      if (AseImplModel.eq(this.getPassword(), password)) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setPassword(password);
    }

    @Override
    @Nullable
    public AseDatabase getDefaultDatabase() {
      BasicReference ref = this.getDefaultDatabaseRef();
      // Returns null when no reference is stored. Otherwise it resolves through the same
      // DEFAULT_DATABASE_REF metadata that setDefaultDatabaseRef uses to simplify it.
      return ref == null ? null : (AseDatabase)ref.resolve(this, this.getMetaObject().getReference(DEFAULT_DATABASE_REF));
    }

    @Override
    @Nullable
    public BasicReference getDefaultDatabaseRef() {
      return ((AseLogin)this.getDelegate()).getDefaultDatabaseRef();
    }

    @Override
    public void setDefaultDatabaseRef(@Nullable BasicReference ref) {
      // Simplify before comparing, so the equality check and the stored value both use the
      // simplified form and an equivalent reference does not count as a change. A null ref clears
      // the stored reference.
      BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(DEFAULT_DATABASE_REF));
      if (Objects.equals(sRef, this.getDefaultDatabaseRef())) {
        return;
      }
      this.modifying(true);
      ((AseLogin)this.getDelegate()).setDefaultDatabaseRef(sRef);
    }

    /**
     * The constructor is private, so only code inside AseImplModel can create a Login.
     */
    private Login(@NotNull BaseModel.BaseFamily<Login> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<Login> getParentFamily() {
      // This is a raw cast that assumes logins always live in a naming-identifying family.
      BaseModel.BaseNamingIdentifyingFamily parentFamily = (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Root parent = this.getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseLogin)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = AseGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String s = this.identity(true);
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // only other logins are ordered relative to this one
      if (!(other instanceof AseLogin)) {
        return 0;
      }
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (AseLogin) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = AseGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }
  }
}
