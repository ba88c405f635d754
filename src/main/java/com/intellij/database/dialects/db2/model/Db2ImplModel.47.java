package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  // Index search method element; its own properties are read from and written to the delegate.
  static final class IndexSearchMethod extends BaseModel.BaseRegularElement<Db2IndexSearchMethod> implements Db2IndexSearchMethod {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX_SEARCH_METHOD;
    }

    /**
     * Private, so instances are created only inside this model through a parent family and an id.
     */
    private IndexSearchMethod(@NotNull BaseModel.BaseFamily<IndexSearchMethod> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public IndexExtension getParent() {
      // The parent is whatever owns the parent family. It is cast to IndexExtension, so only an
      // index extension may own this family.
      IndexExtension indexExtension = (IndexExtension)getParentFamily().owner;
      if (indexExtension == null) {
        $$$reportNull$$$0(2);
      }
      return indexExtension;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<IndexSearchMethod> getParentFamily() {
      BaseModel.BaseNamingIdentifyingFamily<Db2ImplModel.IndexSearchMethod> mod =
        (BaseModel.BaseNamingIdentifyingFamily<Db2ImplModel.IndexSearchMethod>)super.getParentFamily();
      if (mod == null) {
        $$$reportNull$$$0(3);
      }
      return mod;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      IndexExtension parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((Db2IndexSearchMethod)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Export goes through the delegate, but import goes through the meta object's deserializer
      // applied to this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind forKind) {
      JBIterable<@NotNull ? extends BasicModElement> children = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, forKind);
      if (children == null) {
        $$$reportNull$$$0(7);
      }
      return children;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    /**
     * Always false, matching the empty getChildren and getFamilies results.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity is the full identity.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) $$$reportNull$$$0(13);
      // An element of any other type gets order 0. Only two index search methods are compared by
      // the utility.
      if (!(element instanceof Db2IndexSearchMethod)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2IndexSearchMethod)element);
    }

    @Override
    @NotNull
    public String identity(boolean full) {
      String id = Db2GeneratedModelUtil.identity((BasicElement)this, full);
      if (id == null) {
        $$$reportNull$$$0(14);
      }
      return id;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = Db2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent, and is null only if the parent is null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public Db2Schema getSchema() {
      // The schema comes from the owning index extension and is null when there is none.
      Db2IndexExtension parent = getIndexExtension();
      return parent != null ? parent.getSchema() : null;
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(17);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(18);
      // Setting the same name returns early, so the element is not marked modified and no rename
      // is handled.
      if (getName().equals(name)) return;
      // The element is marked modified before the delegate is written.
      modifying(true);
      // The old name is captured before the delegate is updated so handleRename receives the
      // previous value rather than the new one.
      String oldName = getName();
      ((Db2IndexSearchMethod)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2IndexSearchMethod)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like the other flag setters, an unchanged value is a no-op and does not call modifying.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2IndexSearchMethod)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2IndexSearchMethod)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    /**
     * This element owns no child families, so every kind maps to null. This is consistent with the
     * empty children, kinds and families below.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public long getObjectId() {
      return ((Db2IndexSearchMethod)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Unregister under the current id before the delegate changes and register again after,
      // because getObjectId reads the delegate. Reversing these steps would leave the index keyed
      // by a stale id.
      Root db = (Root)getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2IndexSearchMethod)getDelegate()).setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2IndexSearchMethod)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2IndexSearchMethod)getDelegate()).setOutdated(outdated);
    }

  }

}
