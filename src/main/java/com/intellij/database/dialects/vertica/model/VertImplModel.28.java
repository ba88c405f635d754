package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

  // Model element for a Vertica user; property accessors go through the VertUser delegate.
  final static class User extends BaseModel.BaseRegularElement<VertUser> implements VertUser {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.USER;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }


    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The parent is the owner of the family this user lives in, cast to Database.
      Database owner = (Database)this.getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<User> getParentFamily() {
      // The cast narrows the base family to the naming-identifying family that users are kept in.
      BaseModel.BaseNamingIdentifyingFamily<User> parentFamily = (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      // The DAS parent is the same Database that getParent returns.
      Database parent = this.getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((VertUser)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Unlike export, import does not call the delegate; it passes this element and the getter to
      // the meta object's dataDeserializer.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A user is a leaf: no children, no families and no family kinds, and hasChildren is always
     * false.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> children = JBIterable.empty();
      if (children == null) {
        $$$reportNull$$$0(8);
      }
      return children;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      if (kinds == null) {
        $$$reportNull$$$0(9);
      }
      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) {
        $$$reportNull$$$0(10);
      }
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Every kind maps to no family, since a user owns none; the kind is still checked for null
     * first.
     */
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part, the same as identity(true).
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String identity = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a VertUser gets order 0; only two users are ordered by
      // VertGeneratedModelUtil.
      if (!(other instanceof VertUser)) {
        return 0;
      }
      return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertUser)other);
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = VertGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable String getDefaultRoles() {
      return ((VertUser)getDelegate()).getDefaultRoles();
    }

    @Override
    public void setDefaultRoles(@Nullable String defaultRoles) {
      // The setters share one rule: compare with the current value, using eq for nullable strings.
      // Only if it differs, call modifying(true) and then write through the delegate. Setting an
      // equal value has no effect.
      if (!VertImplModel.eq(this.getDefaultRoles(), defaultRoles)) {
        modifying(true);
        ((VertUser)getDelegate()).setDefaultRoles(defaultRoles);
      }
    }

    @Override
    public boolean isLocked() {
      return ((VertUser)getDelegate()).isLocked();
    }

    @Override
    public void setLocked(boolean locked) {
      if (this.isLocked() != locked) {
        modifying(true);
        ((VertUser)getDelegate()).setLocked(locked);
      }
    }

    @Override
    public @Nullable String getMemoryCap() {
      return ((VertUser)getDelegate()).getMemoryCap();
    }

    @Override
    public void setMemoryCap(@Nullable String memoryCap) {
      if (!VertImplModel.eq(this.getMemoryCap(), memoryCap)) {
        modifying(true);
        ((VertUser)getDelegate()).setMemoryCap(memoryCap);
      }
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // With no database the schema is null rather than an error.
      VertDatabase database = ((VertUser)this).getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Override
    public @NotNull String getName() {
      String name = this.getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(17);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      // Renaming to the current name does nothing, so modifying and handleRename run only on a
      // real change.
      if (!this.getName().equals(name)) {
        modifying(true);
        // prevName must be read before the delegate's setName, because handleRename is given the
        // old name; reading it afterwards would pass the new one.
        String prevName = this.getName();
        ((VertUser)getDelegate()).setName(name);
        VertGeneratedModelUtil.handleRename(this, prevName);
      }
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertUser)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() != nameQuoted) {
        modifying(true);
        ((VertUser)getDelegate()).setNameQuoted(nameQuoted);
      }
    }

    @Override
    public boolean isNameScripted() {
      return ((VertUser)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() != nameScripted) {
        modifying(true);
        ((VertUser)getDelegate()).setNameScripted(nameScripted);
      }
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertUser)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() != nameSurrogate) {
        modifying(true);
        ((VertUser)getDelegate()).setNameSurrogate(nameSurrogate);
      }
    }

    @Override
    public long getObjectId() {
      return ((VertUser)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Changing the object id re-keys this user in the database index. It is unregistered under
      // the old id before the delegate changes, then registered under the new one. Swapping these
      // steps would unregister the new id and leave the old entry behind.
      if (this.getObjectId() != objectId) {
        modifying(true);
        Database db = (Database)((VertUser)this).getDatabase();
        db.getIndex().unregisterIdentifiedElement(this.getObjectId(), this);
        ((VertUser)getDelegate()).setObjectId(objectId);
        db.getIndex().registerIdentifiedElement(this.getObjectId(), this);
      }
    }

    @Override
    public boolean isOutdated() {
      return ((VertUser)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() != outdated) {
        modifying(true);
        ((VertUser)getDelegate()).setOutdated(outdated);
      }
    }

    @Override
    public @Nullable String getProfile() {
      return ((VertUser)getDelegate()).getProfile();
    }

    @Override
    public void setProfile(@Nullable String profile) {
      if (!VertImplModel.eq(this.getProfile(), profile)) {
        modifying(true);
        ((VertUser)getDelegate()).setProfile(profile);
      }
    }

    @Override
    public @Nullable String getResourcePool() {
      return ((VertUser)getDelegate()).getResourcePool();
    }

    @Override
    public void setResourcePool(@Nullable String resourcePool) {
      if (!VertImplModel.eq(this.getResourcePool(), resourcePool)) {
        modifying(true);
        ((VertUser)getDelegate()).setResourcePool(resourcePool);
      }
    }

    @Override
    public @Nullable String getRuntimeCap() {
      return ((VertUser)getDelegate()).getRuntimeCap();
    }

    @Override
    public void setRuntimeCap(@Nullable String runtimeCap) {
      if (!VertImplModel.eq(this.getRuntimeCap(), runtimeCap)) {
        modifying(true);
        ((VertUser)getDelegate()).setRuntimeCap(runtimeCap);
      }
    }

    @Override
    public @Nullable String getSearchPath() {
      return ((VertUser)getDelegate()).getSearchPath();
    }

    @Override
    public void setSearchPath(@Nullable String searchPath) {
      if (!VertImplModel.eq(this.getSearchPath(), searchPath)) {
        modifying(true);
        ((VertUser)getDelegate()).setSearchPath(searchPath);
      }
    }

    @Override
    public @Nullable String getTempSpaceCap() {
      return ((VertUser)getDelegate()).getTempSpaceCap();
    }

    @Override
    public void setTempSpaceCap(@Nullable String tempSpaceCap) {
      if (!VertImplModel.eq(this.getTempSpaceCap(), tempSpaceCap)) {
        modifying(true);
        ((VertUser)getDelegate()).setTempSpaceCap(tempSpaceCap);
      }
    }

    // Throws for a null passed to a @NotNull parameter or returned from a @NotNull method.
    private static void $$$reportNull$$$0(int i) {
      String text;
      // Codes 1, 5, 6, 13, 16 and 18 are argument checks, giving a three-argument message
      // (parameter, class, method) and an IllegalArgumentException. All other codes are return
      // checks, giving a two-argument message (class, method) and an IllegalStateException. A new
      // code must be added to every switch below in the same group.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          text = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          text = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 18:
          args[0] = "name";
          break;
        // For return checks args[0] is the class name; for argument checks it is the parameter
        // name.
        default:
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$User";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$User";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 17:
          args[1] = "getName";
          break;
        // Code 0, used by getKind, falls through to this default.
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 18:
          args[2] = "setName";
          break;
        default:
          break;
      }
      // Example: code 18 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/vertica/model/VertImplModel$User.setName must not be null".
      // Code 2 gives "@NotNull method
      // com/intellij/database/dialects/vertica/model/VertImplModel$User.getParent must not return
      // null".
      String msg = String.format(text, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          e = new IllegalArgumentException(msg);
          break;
        default:
          e = new IllegalStateException(msg);
          break;
      }
      throw e;
    }
  }
}
