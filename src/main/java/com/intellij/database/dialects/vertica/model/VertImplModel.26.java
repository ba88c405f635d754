package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ObjectKind.*;

final class VertImplModel extends BaseModel implements VertModel {

  static final class Database extends BaseRegularElement<VertDatabase> implements VertDatabase, ModelIdIndex.Provider {
    private boolean mySubstituted = false;

    private final BaseNamingIdentifyingFamily<HSchema> myHSchemas;
    private final BaseNamingIdentifyingFamily<Role> myRoles;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<User> myUsers;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return DATABASE;
    }

    private Database(@NotNull BaseFamily<Database> parentFamily, int id) {
      super(parentFamily, id);
      // Each family is owned by this database and builds its elements through the given
      // constructor reference.
      myHSchemas = new BaseNamingIdentifyingFamily<>(this, EXTERNAL_SCHEMA, HSchema::new);
      myRoles = new BaseNamingIdentifyingFamily<>(this, ROLE, Role::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, SCHEMA, Schema::new);
      myUsers = new BaseNamingIdentifyingFamily<>(this, USER, User::new);
    }

    @NotNull
    @Override
    public Root getParent() {
      // The parent family's owner is cast to Root, so a database must be created inside a family
      // owned by a Root.
      return (Root)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family in getFamilies() order: external schemas, roles, schemas,
      // then users.
      return JBIterable.from(getFamilies()).flatten(Functions.<Iterable<? extends BasicModElement>>id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The kinds are listed in the same order as the families returned by getFamilies(), and each
      // one maps to the same family in familyOf(). Keep all three in step when adding a kind.
      return Arrays.asList(EXTERNAL_SCHEMA, ROLE, SCHEMA, USER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myHSchemas, myRoles, mySchemas, myUsers);
    }

    public boolean hasChildren() {
      // True as soon as any one of the four families holds an element.
      return !myHSchemas.isEmpty() ||
             !myRoles.isEmpty() ||
             !mySchemas.isEmpty() ||
             !myUsers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another VertDatabase is ordered against this one. Any other element compares as 0.
      return !(other instanceof VertDatabase) ? 0 : VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      VertGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {return VertGeneratedModelUtil.getAutoCreated(this);}
    @Override
    public @Nullable BasicSchema getSchema() {return null;}

    @NotNull
    @Override
    public Database getDatabase() {
      return this;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertHSchema> getHSchemas() {
      return myHSchemas;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertRole> getRoles() {
      return myRoles;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertSchema> getSchemas() {
      return mySchemas;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertUser> getUsers() {
      return myUsers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // EXTERNAL_SCHEMA is held in the HSchema family. Any kind not listed here gets null.
      if (kind == EXTERNAL_SCHEMA) return myHSchemas;
      if (kind == ROLE) return myRoles;
      if (kind == SCHEMA) return mySchemas;
      if (kind == USER) return myUsers;
      return null;
    }


    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean _current) {
      // Each setter returns early on an unchanged value, so modifying() is only called when
      // something actually changes.
      if (isCurrent() == _current) return;
      modifying(true);
      getDelegate().setCurrent(_current);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // Equal names return before modifying(), so handleRename only runs on a real change.
      if (getName().equals(_name)) return;
      modifying(true);
      // Captured before the delegate is updated, because handleRename needs the previous name.
      String oldName = getName();
      getDelegate().setName(_name);
      VertGeneratedModelUtil.handleRename(this, oldName);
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
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * Unregisters under the old id before the delegate changes, then registers under the new one,
     * so the index never keeps a stale id pointing at this element. getDatabase() returns this, so
     * the index touched is this database's own.
     */
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Database dbe = getDatabase();
      dbe.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(value);
      dbe.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    /**
     * Unlike the other properties, this flag is not read from the delegate.
     */
    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean value) {
      // Unlike the other setters, this passes false to modifying(), and the flag lives in this
      // object rather than in the delegate.
      if (isSubstituted() == value) return;
      modifying(false);
      mySubstituted = value;
      VertGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Each database has its own id index. Elements are registered by object id, and setObjectId
     * keeps this index up to date.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }
}
