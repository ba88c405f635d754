package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MongoImplModel extends BaseModel implements MongoModel {

  static final class Schema extends BaseRegularElement<MongoSchema> implements MongoSchema {

    private boolean mySubstituted = false;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(final @NotNull BaseFamily<Schema> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is always a Root, because schemas are only created in a
      // root's family. The cast fails if a schema is placed under any other owner.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      // The parent family is a naming family, so schemas are looked up by name. The constructor
      // accepts any BaseFamily, but this cast requires the naming kind.
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((MongoSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer, while export goes to the delegate. Any
      // new persisted property must be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.<BasicModElement>getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into a single sequence of children. With only the tables family,
      // this is the tables in that family's order.
      return JBIterable.from(getFamilies()).flatten(Functions.<BasicModElement>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.TABLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myTables);
    }

    @Override
    public boolean hasChildren() {
      return !myTables.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(final @NotNull BasicElement other) {
      // Schemas are ordered only against other schemas. Any other kind of element compares as 0,
      // meaning equal position.
      if (!(other instanceof MongoSchema)) return 0;
      return MongoGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MongoSchema)other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared @NotNull, so the null branch only matters if that contract is
      // broken.
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MongoSchema getSchema() {
      // A schema is its own schema, so code that walks up through getSchema stops here.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MongoTable> getTables() {
      return myTables;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      if (kind == ObjectKind.TABLE) return myTables;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((MongoSchema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(final boolean current) {
      if (isCurrent() == current) return;
      // modifying(true) runs before the delegate changes, so the old state is still in place when
      // the change is recorded. The same order is used in every setter below.
      modifying(true);
      ((MongoSchema)getDelegate()).setCurrent(current);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((MongoSchema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable final Level introspectionLevel) {
      // Each setter compares with the current value first, so assigning an equal value does not
      // mark the model as modified. eq is used because either side may be null.
      if (MongoImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return ((MongoSchema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable final Date introspectionTimestamp) {
      if (MongoImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((MongoSchema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(final int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(final @NotNull String name) {
      // Renaming to the current name returns before modifying(true), so no change is recorded and
      // handleRename is not called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename gets the
      // previous name and getName would by then give the new one.
      String oldName = getName();
      ((MongoSchema)getDelegate()).setName(name);
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MongoSchema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MongoSchema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MongoSchema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MongoSchema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MongoSchema)getDelegate()).setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Substitution is passed false here, unlike the persisted setters, which pass true. The flag
      // lives only in this object, not in the delegate, so exportProperties never writes it.
      modifying(false);
      mySubstituted = substituted;
      MongoGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Created once per schema with this schema as owner. It is the only child family, so
     * getFamilies, getFamilyKinds, familyOf and hasChildren all read this one field.
     */
    private final BaseNamingFamily<Table> myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
  }
}
