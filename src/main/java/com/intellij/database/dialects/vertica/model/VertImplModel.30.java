package com.intellij.database.dialects.vertica.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

  final static class HSchema extends BaseModel.BaseRegularElement<VertHSchema> implements VertHSchema {
    private boolean mySubstituted = false;

    private final BaseModel.BaseNamingIdentifyingFamily<ForeignTable> myTables;

    private HSchema(@NotNull BaseModel.BaseFamily<HSchema> family, int id) {
      super(family, id);
      // Foreign tables form the only child family, owned by this schema and keyed by name and
      // identity.
      myTables = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_TABLE, ForeignTable::new);
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<HSchema> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<HSchema>)super.getParentFamily();
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family is expected to be a Database; any other owner fails this
      // cast.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return VertGeneratedModelUtil.getDasChildren(this, _kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the members of every family, flattened into one sequence in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.FOREIGN_TABLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myTables);
    }

    @Override
    public boolean hasChildren() {
      // Tables are the only children, so an empty table family means no children.
      return !myTables.isEmpty();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXTERNAL_SCHEMA;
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
      // With no argument, identity is built with elementSurrogate set to true.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another VertHSchema is ranked; every other element compares as equal (0).
      return other instanceof VertHSchema ? VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertHSchema)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean elementSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, elementSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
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

    /**
     * The schema is its own schema, so this never returns null, and getSchema returns the same
     * object.
     */
    public @Nullable VertHSchema getSchema_2() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertForeignTable> getTables() {
      return myTables;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than FOREIGN_TABLE has no family here and yields null.
      if (kind == ObjectKind.FOREIGN_TABLE) return myTables;
      return null;
    }
    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean _newCurrent) {
      if (isCurrent() == _newCurrent) return;
      modifying(true);
      getDelegate().setCurrent(_newCurrent);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level _newIntrospectionLevel) {
      // eq is used here and for the timestamp because either value may be null.
      if (eq(getIntrospectionLevel(), _newIntrospectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(_newIntrospectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date _newIntrospectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), _newIntrospectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(_newIntrospectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int _newIntrospectionVersion) {
      if (getIntrospectionVersion() == _newIntrospectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(_newIntrospectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _newName) {
      // Every setter returns early when the value is unchanged, so modifying is called only for a
      // real change.
      if (getName().equals(_newName)) return;
      modifying(true);
      // The old name is read before the delegate changes it, because handleRename needs both the
      // previous and the current name.
      final String oldName = getName();
      getDelegate().setName(_newName);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _newNameQuoted) {
      if (isNameQuoted() == _newNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _newNameScripted) {
      if (isNameScripted() == _newNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _newNameSurrogate) {
      if (isNameSurrogate() == _newNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_newNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _newObjectId) {
      if (getObjectId() == _newObjectId) return;
      modifying(true);
      final Database database = (Database)getDatabase();
      // The element must be unregistered under its old id before the delegate changes it, and
      // registered again under the new id afterwards; reversing either step would leave the index
      // keyed by a stale id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_newObjectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _newOutdated) {
      if (isOutdated() == _newOutdated) return;
      modifying(true);
      getDelegate().setOutdated(_newOutdated);
    }

    public boolean isSubstituted() { return mySubstituted; }

    @Override
    public void setSubstituted(boolean _newSubstituted) {
      if (isSubstituted() == _newSubstituted) return;
      // This is the only setter that passes false to modifying, and the only state kept in this
      // object rather than in the delegate.
      modifying(false);
      mySubstituted = _newSubstituted;
      VertGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }

}
