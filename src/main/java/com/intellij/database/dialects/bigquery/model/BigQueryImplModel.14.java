package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.BaseModel;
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

final class BigQueryImplModel extends BaseModel implements BigQueryModel {



  static final class Database extends BaseRegularElement<BigQueryDatabase> implements BigQueryDatabase {
    /**
     * Schemas are this element's only child family, and Schema::new is the factory it uses to
     * build new members.
     */
    private final BaseNamingFamily<Schema> mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    private boolean mySubstituted = false;

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private Database(@NotNull BaseFamily<Database> parentFamily, int sourceDasId) {
      super(parentFamily, sourceDasId);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The parent family's owner is expected to be a Root; any other owner fails this cast.
      return (Root)getParentFamily().owner;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A database sits above schemas, so it has no enclosing schema.
      return null;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Database> getParentFamily() {
      return (BaseNamingFamily<Database>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      getDelegate().exportProperties(_consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export at line 65 goes through
      // the delegate.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens every family into one sequence; with a single family this yields exactly the
      // schemas.
      return JBIterable.from(this.getFamilies()).flatten(Functions.<Iterable<? extends BasicModElement>>id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    public boolean hasChildren() {
      // True only while at least one schema is present.
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other databases are ranked; any other element compares as equal, returning 0.
      if (other instanceof BigQueryDatabase) {
        return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryDatabase) other);
      }
      return 0;
    }

    @NotNull
    @Override
    public String identity(boolean _plain) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, _plain);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return BigQueryGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      BigQueryGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    @NotNull
    @Override
    public Database getDatabase() {
      // A database is its own database.
      return this;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BigQuerySchema> getSchemas() {
      return mySchemas;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind other than SCHEMA has no family here and gives null.
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return this.getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean value) {
      // Every setter skips an unchanged value, so modifying is called only when something really
      // changes.
      if (isCurrent() == value) return;
      modifying(true);
      getDelegate().setCurrent(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An unchanged name returns early, so neither modifying nor handleRename runs for a no-op
      // rename.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename receives
      // the previous name.
      var lastName = getName();
      getDelegate().setName(value);
      BigQueryGeneratedModelUtil.handleRename(this, lastName);
    }

    @Override
    public boolean isNameQuoted() {
      return this.getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return this.getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean value) {
      if (isSubstituted() == value) return;
      // The substituted flag lives in this object rather than in the delegate, and unlike the
      // other setters this one calls modifying with false; keep both in step if the flag moves.
      modifying(false);
      mySubstituted = value;
      BigQueryGeneratedModelUtil.setSubstituted(this);
    }
  }
}
