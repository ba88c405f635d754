package com.intellij.database.dialects.snowflake.model;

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

/**
 * Data model for Snowflake.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  static final class Database extends BaseRegularElement<SFlakeDatabase> implements SFlakeDatabase {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.DATABASE;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    // kept on this element itself, not in the delegate
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Schema> mySchemas;

    private Database(@NotNull BaseFamily<Database> parentFamily, int uuid) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, uuid);
      // The schema family is owned by this database and builds its elements through Schema::new.
      // It is created once and never replaced.
      this.mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of a database's parent family is expected to be the Root. Any other owner fails
      // this cast with ClassCastException.
      Root owner = (Root) getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Database> getParentFamily() {
      BaseNamingFamily<Database> parentFamily = (BaseNamingFamily<Database>) super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Root parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> exporter) {
      if (exporter == null) {
        $$$reportNull$$$0(5);
      }
      ((SFlakeDatabase) getDelegate()).exportProperties(exporter);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> source) {
      if (source == null) {
        $$$reportNull$$$0(6);
      }
      // Import and export take different paths. Export goes straight to the delegate, while import
      // fills this element through its meta object's deserializer.
      getMetaObject().dataDeserializer.accept(this, source);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = SFlakeGeneratedModelUtil.getDasChildren(this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are all elements of every family, flattened in family order. Here that means just
      // the schemas.
      JBIterable<@NotNull ? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) {
        $$$reportNull$$$0(8);
      }
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This must list the same kinds, in the same order, as getFamilies and familyOf. Today that
      // is only SCHEMA.
      List<ObjectKind> kinds = Collections.singletonList(ObjectKind.SCHEMA);
      if (kinds == null) {
        $$$reportNull$$$0(9);
      }
      return kinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(mySchemas);
      if (families == null) {
        $$$reportNull$$$0(10);
      }
      return families;
    }

    public boolean hasChildren() {
      // Only schemas count as children, so a database with no schemas reports false.
      return !mySchemas.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always uses hasSurrogate = true.
      String identity = this.identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not an SFlakeDatabase gets 0, so it neither precedes nor follows this
      // database.
      return !(other instanceof SFlakeDatabase) ? 0 : SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeDatabase) other);
    }

    @Override
    @NotNull
    public String identity(boolean hasSurrogate) {
      String identity = SFlakeGeneratedModelUtil.identity((BasicElement) this, hasSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // A database sits above schemas, so it belongs to no schema.
      return null;
    }

    @Override
    @NotNull
    public Database getDatabase() {
      if (this == null) {
        $$$reportNull$$$0(16);
      }
      // A database is its own database.
      return this;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeSchema> getSchemas() {
      BaseNamingFamily<Schema> schemas = mySchemas;
      if (schemas == null) {
        $$$reportNull$$$0(17);
      }
      return schemas;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      // Any kind other than SCHEMA has no family on a database and yields null.
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public String getComment() {
      return ((SFlakeDatabase) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early when the value is unchanged, so modifying is called only for a
      // real change. Comments are compared with eq rather than equals because either side may be
      // null.
      if (eq(getComment(), comment))
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((SFlakeDatabase) getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setCurrent(current);
    }

    @Override
    @NotNull
    public String getName() {
      String name = this.getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(19);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(20);
      }
      // Renaming to the current name returns early, so neither modifying nor handleRename runs.
      if (getName().equals(value))
        return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // alongside the already-applied new name. Reordering these lines would pass the new name
      // twice.
      String oldValue = getName();
      ((SFlakeDatabase) getDelegate()).setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeDatabase) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeDatabase) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeDatabase) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeDatabase) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getRetentionTime() {
      return ((SFlakeDatabase) getDelegate()).getRetentionTime();
    }

    @Override
    public void setRetentionTime(int retentionTime) {
      if (getRetentionTime() == retentionTime)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setRetentionTime(retentionTime);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted)
        return;
      // Unlike every other setter here, this passes false to modifying and keeps the flag in a
      // field of this element rather than in the delegate, so the delegate never sees it.
      // SFlakeGeneratedModelUtil.setSubstituted runs only after the field is updated.
      modifying(false);
      mySubstituted = substituted;
      SFlakeGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public boolean isTransientDb() {
      return ((SFlakeDatabase) getDelegate()).isTransientDb();
    }

    @Override
    public void setTransientDb(boolean transientDb) {
      if (isTransientDb() == transientDb)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setTransientDb(transientDb);
    }
  }
}
