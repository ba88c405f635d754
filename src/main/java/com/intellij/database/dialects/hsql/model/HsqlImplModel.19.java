package com.intellij.database.dialects.hsql.model;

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
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("MethodDoesntCallSuperMethod")
final class HsqlImplModel extends BaseModel implements HsqlModel {

    static final class Database extends BaseRegularElement<HsqlDatabase> implements HsqlDatabase, ModelIdIndex.Provider {
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Schema> mySchemas;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private Database(@NotNull final BaseFamily<Database> parentFamily,
                    final int entityId) {
      super(parentFamily, entityId);
      // The schema family is owned by this database and builds each child with the Schema
      // constructor.
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The parent family's owner is cast to Root; a Database placed under any other owner fails
      // here with ClassCastException.
      return (Root)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Database> getParentFamily() {
      return (BaseNamingFamily<Database>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlDatabase)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the elements of every family flattened in family order, which here means the
      // schemas only.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: schemas are the only child kind.
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    public boolean hasChildren() {
      // Only schemas count, so a database with no schemas reports no children.
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Elements that are not HsqlDatabase compare as 0, meaning no relative order.
      if (!(other instanceof HsqlDatabase)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlDatabase)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      HsqlGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A database sits above schemas, so it has no schema of its own and returns itself as its
      // database.
      return null;
    }

    @NotNull
    @Override
    public Database getDatabase() {
      return this;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      // Any kind other than SCHEMA has no family here and yields null.
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((HsqlDatabase)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean _current) {
      // Each setter returns early when the value is unchanged, so modifying(true) only runs for a
      // real change.
      if (isCurrent() == _current) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setCurrent(_current);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // Renaming to the current name returns before modifying(true), so a no-op rename neither
      // marks a change nor triggers rename handling.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename gets the previous
      // value; moving this after the setter would pass the new name twice.
      String oldName = getName();
      ((HsqlDatabase)getDelegate()).setName(_name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _quoted) {
      if (isNameQuoted() == _quoted) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setNameQuoted(_quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlDatabase)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _scripted) {
      if (isNameScripted() == _scripted) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setNameScripted(_scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlDatabase)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _surrogate) {
      if (isNameSurrogate() == _surrogate) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setNameSurrogate(_surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlDatabase)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((HsqlDatabase)getDelegate()).setOutdated(_outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean _substituted) {
      // Unlike the other setters, this flag is kept in this object rather than in the delegate,
      // and modifying is called with false instead of true.
      if (isSubstituted() == _substituted) return;
      modifying(false);
      mySubstituted = _substituted;
      HsqlGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Each database keeps its own id index, returned through ModelIdIndex.Provider.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();
    public ModelIdIndex getIndex() {
      return myIdIndex;
    }

  }

}
