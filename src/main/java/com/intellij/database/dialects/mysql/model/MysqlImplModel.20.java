package com.intellij.database.dialects.mysql.model;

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

final class MysqlImplModel extends BaseModel
  implements MysqlModel {

  /**
   * MySQL schema element: delegates its properties to the wrapped model object and owns
   * the families of routines, events, tables and views.
   */
  static final class Schema extends BaseModel.BaseRegularElement<MysqlSchema> implements MysqlSchema {
    /**
     * Kept only in this wrapper, not in the delegate; see setSubstituted.
     */
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingFamily<Event> myEvents = new BaseNamingFamily<>(this, ObjectKind.SCHEDULED_EVENT, Event::new);

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.SCHEMA; }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      // Tables and views are created in the constructor while routines and events use field
      // initializers; both run before the constructor body, after super, so every family exists
      // once construction ends.
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The parent family's owner is assumed to be a Root; any other owner fails with a
      // ClassCastException.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the concatenation of all families in getFamilies order: routines, events,
      // tables, views.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies, and match the kinds handled in
      // familyOf.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Order matters: getChildren iterates families in this order.
      return Arrays.asList(myRoutines, myEvents, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      return !myRoutines.isEmpty() || !myEvents.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override 
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MySQL schema is ordered against this one; any other element compares as 0.
      if (!(other instanceof MysqlSchema)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, yet the null check keeps this returning null rather than
      // throwing if no parent is set.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlEvent> getEvents() {
      return myEvents;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds other than these four have no family under a schema and give null.
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SCHEDULED_EVENT) return myEvents;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      // Setters return early when the value is unchanged, so modifying(...) runs only on a real
      // change; modifying must run before the delegate is written.
      if (isCurrent() == current) return;

      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @NotNull Grants<MysqlObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
      // Grants are compared with equals, so an equal but distinct Grants instance does not count
      // as a change.
      if (getGrants().equals(grants)) return;

      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq is used here because either the current or the new level may be null.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;

      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      // The timestamp may be null on either side, hence eq rather than equals.
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;

      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;

      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op: no modification is recorded and handleRename is not
      // called.
      if (getName().equals(name)) return;

      modifying(true);
      // The old name is captured before the delegate changes so handleRename can act on both the
      // old and the new name; reading it after setName would return the new one.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;

      // Unlike the other setters this passes false to modifying, and the flag lives in this
      // wrapper rather than the delegate, so it is not exported with the delegate's properties.
      modifying(false);
      mySubstituted = substituted;
      // Called after the field is updated so the helper sees the new substituted state.
      MysqlGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable MysqlCollation getCollation() {
      BasicReference ref = getCollationRef();
      // Resolution happens on every call; a reference that is set but does not resolve may still
      // yield null.
      return ref == null ? null : (MysqlCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before comparing, so two references that
      // simplify to the same value count as equal and trigger no modification; a null reference
      // stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, getCollationRef())) return;

      modifying(true);
      getDelegate().setCollationRef(sRef);
    }

  }
}
