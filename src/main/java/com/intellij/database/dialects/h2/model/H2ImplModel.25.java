package com.intellij.database.dialects.h2.model;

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

/**
 * Model of an H2 database; Collation is its leaf element kind, owned by a Database through a
 * naming family.
 */
final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * A collation has no child families, so every child, family and family-of query answers empty or
   * null.
   */
  static final class Collation extends BaseRegularElement<H2Collation> implements H2Collation {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLLATION;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private Collation(@NotNull BaseFamily<Collation> parentFamily, int entityId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }

      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Database getParent() {
      // The owner of the parent family is cast to Database; a collation is expected to sit only in
      // a family owned by a Database.
      Database owner = (Database)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public BaseNamingFamily<Collation> getParentFamily() {
      // The cast assumes the family given to the constructor is a naming family; a plain
      // BaseFamily would fail here with ClassCastException.
      BaseNamingFamily<Collation> parentFamily = (BaseNamingFamily<Collation>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement parent = getParent();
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
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Properties are read back through the meta object's deserializer, while exportProperties
      // writes them through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren(this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(final @NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Only another collation gives a meaningful order; any other element compares as equal,
      // returning 0.
      if (!(other instanceof H2Collation)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Collation)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = H2GeneratedModelUtil.identity(this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      H2GeneratedModelUtil.setComment(this, comment);
    }


    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      final H2Database database = getDatabase();
      // With no database available the schema is null rather than an error.
      return database == null ? null : database.getSchema();
    }



    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind gets null, since a collation owns no families.
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(17);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      // Setting the current name again returns early, so no modification is recorded and no rename
      // is handled.
      if (getName().equals(name)) {
        return;
      }
      // The element is flagged as modified before the delegate changes, so the change is recorded
      // against the state it replaces.
      modifying(true);
      // The old name has to be read before the delegate is renamed, because handleRename needs it
      // and getName would then return the new one.
      String oldName = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like the other flag setters, an unchanged value returns early and never calls modifying.
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

  }
}
