package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * H2 model implementation; this excerpt holds only the database element, which owns the collation,
 * role, schema and user families and an id index.
 */
final class H2ImplModel extends BaseModel implements H2Model {

  static final class Database extends BaseRegularElement<H2Database> implements H2Database, ModelIdIndex.Provider
  {

    @Override
    public @NotNull ObjectKind getKind()
    {
      return ObjectKind.DATABASE;
    }

    @NotNull
    private final BaseNamingFamily<Schema> mySchemas;
    @NotNull
    private final BaseNamingIdentifyingFamily<User> myUsers;
    @NotNull
    private final BaseNamingIdentifyingFamily<Role> myRoles;
    @NotNull
    private final BaseNamingFamily<Collation> myCollations;

    /**
     * The parent family and entity id go to the base element first; the four child families are
     * created after it, each bound to this database as owner with a constructor for its element
     * kind.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myCollations = new BaseNamingFamily<Collation>(this, ObjectKind.COLLATION, Collation::new);
      myRoles = new BaseNamingIdentifyingFamily<Role>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingFamily<Schema>(this, ObjectKind.SCHEMA, Schema::new);
      myUsers = new BaseNamingIdentifyingFamily<User>(this, ObjectKind.USER, User::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a database's parent family is always the model root; the cast depends on
      // databases being created only under a Root.
      final Root r = (Root) getParentFamily().owner;
      if (r == null) {
        $$$reportNull$$$0(2);
      }
      return r;
    }

    @Override
    public @NotNull BaseNamingFamily<Database> getParentFamily() {
      final BaseNamingFamily<Database> r = ((BaseNamingFamily<Database>) super.getParentFamily());
      if (r == null) {
        $$$reportNull$$$0(3);
      }
      return r;
    }

    @Override
    @NotNull
    public BasicElement getDasParent()
    {
      final @NotNull BasicElement r = getParent();
      
      if (r == null) {
        $$$reportNull$$$0(4);
      }
      return r;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer)
    {
      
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
      // Properties are read by the element kind's meta-object deserializer rather than field by
      // field here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends @NotNull BasicModElement> r = H2GeneratedModelUtil.getDasChildren(this, kind);
      if (r == null) {
        $$$reportNull$$$0(7);
      }
      return r;
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens every family into one sequence, so children come grouped by family in getFamilies
      // order rather than interleaved.
      JBIterable<? extends BasicModElement> r = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (r == null) {
        $$$reportNull$$$0(8);
      }
      return r;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in a fixed order and match one-to-one with the families returned by
      // getFamilies.
      final List<ObjectKind> r = Arrays.asList(ObjectKind.COLLATION, ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
      if (r == null) {
        $$$reportNull$$$0(9);
      }
      return r;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The family order here must match getFamilyKinds, which lists the same four kinds in the
      // same order: collation, role, schema, user.
      final List<? extends ModFamily<? extends BasicModElement>> r = Arrays.asList(myCollations, myRoles, mySchemas, myUsers);
      if (r == null) {
        $$$reportNull$$$0(10);
      }
      return r;
    }

    /**
     * True once any one of the four families has a member, checked without building the combined
     * children sequence.
     */
    public boolean hasChildren() {
      return !myCollations.isEmpty() || !myRoles.isEmpty() || !mySchemas.isEmpty() || !myUsers.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName()
    {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName()
    {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity()
    {
      // The no-argument form always includes the surrogate part of the identity.
      final @NotNull String r = identity(true);
      
      if (r == null) {
        $$$reportNull$$$0(11);
      }
      return r;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors()
    {
      final @NotNull JBIterable<? extends BasicElement> r = H2GeneratedModelUtil.getPredecessors((BasicElement) this);
      
      if (r == null) {
        $$$reportNull$$$0(12);
      }
      return r;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate()
    {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Databases are only ordered among themselves: any other element type compares as 0, meaning
     * no preference.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other)
    {
      
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(other instanceof H2Database)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder(this, ((H2Database) other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate)
    {
      final @NotNull String r = H2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      
      if (r == null) {
        $$$reportNull$$$0(14);
      }
      return r;
    }

    @Override
    @NotNull
    public String getDisplayName()
    {
      final @NotNull String r = H2GeneratedModelUtil.getDisplayName(this);
      
      if (r == null) {
        $$$reportNull$$$0(15);
      }
      return r;
    }

    @Override
    @Nullable
    public String getComment()
    {
      return H2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment)
    {
      
      H2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated()
    {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A database sits above schemas, so it has no schema of its own.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * A database is its own database, so lookups that climb to the enclosing database end here.
     */
    @Override
    public @NotNull Database getDatabase() {
      final Database r = this;
      if (r == null) {
        $$$reportNull$$$0(16);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Collation> getCollations()
    {
      final @NotNull BaseNamingFamily<Collation> r = myCollations;
      
      if (r == null) {
        $$$reportNull$$$0(17);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2Role> getRoles()
    {
      final @NotNull BaseNamingIdentifyingFamily<Role> r = myRoles;
      
      if (r == null) {
        $$$reportNull$$$0(18);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Schema> getSchemas()
    {
      final @NotNull BaseNamingFamily<Schema> r = mySchemas;
      
      if (r == null) {
        $$$reportNull$$$0(19);
      }
      return r;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2User> getUsers()
    {
      final @NotNull BaseNamingIdentifyingFamily<User> r = myUsers;
      
      if (r == null) {
        $$$reportNull$$$0(20);
      }
      return r;
    }

    /**
     * Returns null for any kind this database does not own, such as TABLE; callers must handle
     * that instead of expecting an empty family.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind)
    {
      
      if (kind == null) {
        $$$reportNull$$$0(21);
      }
      if (kind == ObjectKind.COLLATION) return myCollations;
      else if (kind == ObjectKind.ROLE) return myRoles;
      else if (kind == ObjectKind.SCHEMA) return mySchemas;
      else if (kind == ObjectKind.USER) return myUsers;
      else return null;
    }

    @Override
    public boolean isCurrent()
    {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean value)
    {
      
      // Same-value writes return early so that modifying(true) runs only on a real change; every
      // setter below follows this pattern.
      if (isCurrent() == value) {
        return;
      }
      modifying(true);
      getDelegate().setCurrent(value);
    }

    @Override
    @NotNull
    public String getName()
    {
      final @NotNull String r = getNameImpl();
      
      if (r == null) {
        $$$reportNull$$$0(22);
      }
      return r;
    }

    @Override
    public void setName(@NotNull String name)
    {
      
      if (name == null) {
        $$$reportNull$$$0(23);
      }
      // An unchanged name returns before modifying(true), so a no-op rename neither marks the
      // element modified nor triggers rename handling.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read after modifying(true) but before the delegate changes, because
      // handleRename needs the previous name to update whatever refers to it.
      final String oldValue = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted()
    {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value)
    {
      
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted()
    {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value)
    {
      
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate()
    {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value)
    {
      
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated()
    {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value)
    {
      
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(value);
    }

    private boolean mySubstituted = false;

    public boolean isSubstituted()
    {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {
        return;
      }
      // Passes false where the delegate-backed setters pass true: the substituted flag lives on
      // this object rather than in the delegate, and the helper is told after the field changes so
      // it sees the new value.
      modifying(false);
      mySubstituted = substituted;
      H2GeneratedModelUtil.setSubstituted(this);
    }

    /**
     * A per-database id index, created with the element and returned by getIndex.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }
}
