package com.intellij.database.dialects.maria.model;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * Schema element of the Maria model: four child families (routines, events, tables, views) plus
   * a local substitution flag; all other properties live in the delegate, and every setter below
   * marks the model modified only when the value actually changes.
   */
  static final class Schema extends BaseRegularElement<MariaSchema> implements MariaSchema {
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingFamily<Event> myEvents = new BaseNamingFamily<>(this, ObjectKind.SCHEDULED_EVENT, Event::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a schema's parent family is always the Root, so this cast holds as long as
      // schemas are created only under Root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }


    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> properties) {
      getDelegate().exportProperties(properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer rather than the delegate, so export and
      // import use different paths.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the concatenation of the families in getFamilies order: routines, events,
      // tables, views.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies, and familyOf must map each of these
      // kinds to its family.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Order here defines the iteration order of getChildren.
      return Arrays.asList(myRoutines, myEvents, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // Must cover every family in getFamilies, otherwise a schema holding only that kind would
      // report no children.
      return !myRoutines.isEmpty() || !myEvents.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement e) {
      // Non-schema elements get order 0; only schema-to-schema comparisons reach the shared
      // ordering logic.
      if (!(e instanceof MariaSchema)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaSchema)e);
    }


    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a broken parent
      // link.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      // A schema is its own schema, so lookups from any element up the tree stop here.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaEvent> getEvents() {
      return myEvents;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      } else if (kind == ObjectKind.SCHEDULED_EVENT) {
        return myEvents;
      } else if (kind == ObjectKind.TABLE) {
        return myTables;
      } else if (kind == ObjectKind.VIEW) {
        return myViews;
      } else {
        // Kinds that a schema cannot contain have no family.
        return null;}
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean on) {
      if (isCurrent() == on) return;
      // The equality check comes first so that setting the current value is a no-op and does not
      // mark the model as modified.
      modifying(true);
      getDelegate().setCurrent(on);
    }

    @Override
    public @NotNull Grants<MysqlObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> newValue) {
      // Grants are compared with equals, not by reference, so an equal but distinct Grants object
      // is not stored and does not mark the model modified.
      if (getGrants().equals(newValue)) return;
      modifying(true);
      getDelegate().setGrants(newValue);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level newValue) {
      // Nullable values are compared with eq so that null to null counts as unchanged.
      if (MariaImplModel.eq(getIntrospectionLevel(), newValue)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(newValue);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date newValue) {
      if (MariaImplModel.eq(getIntrospectionTimestamp(), newValue)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(newValue);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int newValue) {
      if (getIntrospectionVersion() == newValue) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(newValue);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newValue) {
      // Returning early on an equal name also skips handleRename, so renaming to the same name has
      // no side effects.
      if (getName().equals(newValue)) return;
      modifying(true);
      // The old name is captured before the delegate changes it, because handleRename needs both
      // the previous and the new name.
      String oldName = getName();
      getDelegate().setName(newValue);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      getDelegate().setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      getDelegate().setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      getDelegate().setNameSurrogate(newValue);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      getDelegate().setOutdated(newValue);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters this passes false to modifying, and the flag is stored on this
      // object rather than in the delegate, so exportProperties never writes it out.
      modifying(false);
      mySubstituted = substituted;
      MariaGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable MariaCollation getCollation() {
      BasicReference ref = getCollationRef();
      // A missing reference yields null without resolving; otherwise the result is cast to
      // MariaCollation, so the resolved target must be a collation.
      return ref == null ? null : (MariaCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparison, so two references that simplify to the same
      // form count as equal and cause no modification; a null reference stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, getCollationRef())) return;
      modifying(true);
      getDelegate().setCollationRef(sRef);
    }
  }

}
