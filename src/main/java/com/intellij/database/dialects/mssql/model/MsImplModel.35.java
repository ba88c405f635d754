package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The unchecked casts of parent families and delegates rely on the families being built with the
 * matching element types.
 */
@SuppressWarnings("unchecked")
final class MsImplModel extends BaseModel implements MsModel {
  /**
   * A linked server is a leaf element owned directly by the model root. Its property values live
   * in the delegate, and this class forwards reads and writes to it.
   */
  static final class LinkedServer extends BaseRegularElement<MsLinkedServer> implements MsLinkedServer {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.LINKED_SERVER;
    }

    private LinkedServer(@NotNull BaseFamily<LinkedServer> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of the parent family must be a Root. Any other owner fails this cast.
      return ((Root)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BaseNamingFamily<LinkedServer> getParentFamily() {
      return (BaseNamingFamily<LinkedServer>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsLinkedServer)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer instead of the delegate, unlike
      // exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // There are no child families: getChildren, getFamilyKinds and getFamilies are always empty,
      // and familyOf always returns null.
      return JBIterable.empty();
    }

    @NotNull
    @Override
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

    @Override
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Without an argument, the identity includes the database id.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Linked servers are only ordered among themselves. Any other kind of element compares as
      // equal (0).
      if (!(other instanceof MsLinkedServer)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsLinkedServer)other);
    }

    @Override
    @NotNull
    public String identity(boolean withDbId) {
      return MsGeneratedModelUtil.identity((BasicElement)this, withDbId);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent Root, while the schema below comes from getRoot().
      BasicElement parent = getParent();
      return parent == null? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      MsRoot root = getRoot();
      return root == null? null : root.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getCatalog() {
      return ((MsLinkedServer)getDelegate()).getCatalog();
    }

    @Override
    public void setCatalog(@Nullable String newValue) {
      // Nullable properties are compared with eq so that null and null count as equal. Setting a
      // value it already holds makes no modification call.
      if (eq(getCatalog(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setCatalog(newValue);
    }

    @Override
    @Nullable
    public String getDataSource() {
      return ((MsLinkedServer)getDelegate()).getDataSource();
    }

    @Override
    public void setDataSource(@Nullable String newValue) {
      if (eq(getDataSource(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setDataSource(newValue);
    }

    @Override
    @Nullable
    public String getLocation() {
      return ((MsLinkedServer)getDelegate()).getLocation();
    }

    @Override
    public void setLocation(@Nullable String newValue) {
      if (eq(getLocation(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setLocation(newValue);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is written, so handleRename receives the previous
     * name. Reading it after setName would pass the new name twice.
     */
    @Override
    public void setName(@NotNull String newValue) {
      if (getName().equals(newValue)) return;
      // modifying(true) runs before the delegate changes, in every setter here, and is skipped
      // when the value is already equal.
      modifying(true);
      String oldValue = getName();
      ((MsLinkedServer)getDelegate()).setName(newValue);
      MsGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsLinkedServer)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      // For booleans, a value equal to the current one returns early, so only real changes mark
      // the model as modified.
      if (isNameQuoted() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsLinkedServer)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsLinkedServer)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setNameSurrogate(newValue);
    }

    @Override
    public boolean isOutdated() {
      return ((MsLinkedServer)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setOutdated(newValue);
    }

    @Override
    @Nullable
    public String getProduct() {
      return ((MsLinkedServer)getDelegate()).getProduct();
    }

    @Override
    public void setProduct(@Nullable String newValue) {
      if (eq(getProduct(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setProduct(newValue);
    }

    @Override
    @Nullable
    public String getProviderName() {
      return ((MsLinkedServer)getDelegate()).getProviderName();
    }

    @Override
    public void setProviderName(@Nullable String newValue) {
      if (eq(getProviderName(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setProviderName(newValue);
    }

    @Override
    @Nullable
    public String getProviderString() {
      return ((MsLinkedServer)getDelegate()).getProviderString();
    }

    @Override
    public void setProviderString(@Nullable String newValue) {
      if (eq(getProviderString(), newValue)) return;
      modifying(true);
      ((MsLinkedServer)getDelegate()).setProviderString(newValue);
    }
  }
}
