package com.intellij.database.dialects.exasol.model;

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

/**
 * Exasol model; the nested Database is the element that owns the virtual-schema and schema
 * families of one database.
 */
final class ExaImplModel extends BaseModel implements ExaModel {

  @SuppressWarnings("Duplicates")
  static final class Database extends BaseModel.BaseRegularElement<ExaDatabase> implements ExaDatabase, ModelIdIndex.Provider {

    private boolean mySubstituted = false;

    @NotNull @Override
    public ObjectKind getKind() { return ObjectKind.DATABASE; }

    @NotNull @Override
    public Root getParent() {
      // The parent family's owner is always the root, so this cast holds for every database.
      return (Root)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @NotNull @Override
    public BaseNamingFamily<Database> getParentFamily() {
      return (BaseNamingFamily<Database>)super.getParentFamily();
    }

    @NotNull @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    private final BaseNamingIdentifyingFamily<VirtualSchema> myVirtualSchemas;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, _kind);
    }

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @NotNull @Override
    public List<ObjectKind> getFamilyKinds() {
      // The order matches getFamilies(): the external-schema kind pairs with myVirtualSchemas and
      // the schema kind with mySchemas.
      return Arrays.asList(ObjectKind.EXTERNAL_SCHEMA, ObjectKind.SCHEMA);
    }

    @NotNull @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A fresh list on each call; the families themselves are the live fields.
      return Arrays.asList(myVirtualSchemas, mySchemas);
    }

    public boolean hasChildren() {
      return !myVirtualSchemas.isEmpty() || !mySchemas.isEmpty();
    }

    private Database(@NotNull BaseFamily<Database> parent, int _id) {
      super(parent, _id);
      // The families are built in the constructor with this as owner, so each child's
      // getParentFamily().owner resolves back to this database.
      myVirtualSchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXTERNAL_SCHEMA, VirtualSchema::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Nullable @Override
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Nullable @Override
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull @Override
    public String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * A non-Exasol element compares as equal (0) rather than being ordered against this database.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof ExaDatabase)) {
        return 0;
      }
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaDatabase)other);
    }

    @NotNull @Override
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull @Override
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable @Override
    public String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      ExaGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable @Override
    public BasicSchema getSchema() {
      // A database has no enclosing schema, so this is always null.
      return null;
    }

    @NotNull @Override
    public Database getDatabase() {
      // A database is its own database, which ends upward lookups at this level.
      return this;
    }

    @NotNull @Override
    public ModNamingIdentifyingFamily<? extends ExaVirtualSchema> getVirtualSchemas() {
      return myVirtualSchemas;
    }

    @NotNull @Override
    public ModNamingIdentifyingFamily<? extends ExaSchema> getSchemas() {
      return mySchemas;
    }

    @Nullable @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // Only the two child kinds map to a family; any other kind returns null.
      if (_kind == ObjectKind.EXTERNAL_SCHEMA) {
        return myVirtualSchemas;
      }
      if (_kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean _current) {
      // Setters return early when the value is unchanged, so no-op writes never call modifying()
      // and never mark the model as changed.
      if (isCurrent() == _current) return;
      // modifying(true) comes before the delegate write, so the change is registered while the old
      // state is still readable.
      modifying(true);
      getDelegate().setCurrent(_current);
    }

    @NotNull @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An unchanged name returns before the delegate is touched, so handleRename is never called
      // for a no-op rename.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both the old and the new name.
      String oldName = getName();
      getDelegate().setName(_name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }


    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean _substituted) {
      if (isSubstituted() == _substituted) return;
      // Unlike the other setters this passes false to modifying(), and the flag is kept in a field
      // here rather than in the delegate.
      modifying(false);
      mySubstituted = _substituted;
      // Runs after the field is assigned, so the helper sees the new substituted state.
      ExaGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Created once per database and returned as the same instance each time.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

}
