package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  /**
   * Snowflake schema element: delegates its properties and holds the naming families
   * of the objects contained in the schema.
   */
  static final class Schema extends BaseModel.BaseRegularElement<SFlakeSchema> implements SFlakeSchema {
    /**
     * This flag is the only property held on the element itself; all the others are read from and
     * written to the delegate.
     */
    private boolean mySubstituted = false;
    // Families
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews;
    private final BaseNamingFamily<Routine> myRoutines;
    private final BaseNamingFamily<Sequence> mySequences;
    private final BaseNamingFamily<Format> myFormats;
    private final BaseNamingFamily<Task> myTasks;
    private final BaseNamingFamily<Stream> myStreams;

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.SCHEMA; }

    // Initialization
    private Schema(final @NotNull BaseFamily<Schema> parentFamily, int delegateIndex) {
      super(parentFamily, delegateIndex);
      // Each family gets this schema as its owner and the constructor for its element type, so its
      // elements report this schema as their parent.
      myFormats = new BaseNamingFamily<>(this, ObjectKind.FORMAT, Format::new);
      myMatViews = new BaseNamingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
      myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      myTasks = new BaseNamingFamily<>(this, ObjectKind.SCHEDULED_EVENT, Task::new);
      mySequences = new BaseNamingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      myStreams = new BaseNamingFamily<>(this, ObjectKind.STREAM, Stream::new);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() { return (Database)getParentFamily().owner; }
    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() { return (BaseNamingFamily<Schema>)super.getParentFamily(); }
    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export reads straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return SFlakeGeneratedModelUtil.getDasChildren(this, kind); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so formats come first and views
      // last.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families in getFamilies, so index i of each list
      // refers to the same family; SCHEDULED_EVENT pairs with the tasks family.
      return Arrays.asList(
          ObjectKind.FORMAT,
          ObjectKind.MAT_VIEW,
          ObjectKind.ROUTINE,
          ObjectKind.SCHEDULED_EVENT,
          ObjectKind.SEQUENCE,
          ObjectKind.STREAM,
          ObjectKind.TABLE,
          ObjectKind.VIEW
      );
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
          myFormats,
          myMatViews,
          myRoutines,
          myTasks,
          mySequences,
          myStreams,
          myTables,
          myViews
      );
    }

    @Override
    public boolean hasChildren() {
      // Every family has to appear here; a family left out would let a schema holding only its
      // objects report that it has no children.
      return !myFormats.isEmpty() ||
          !myMatViews.isEmpty() ||
          !myRoutines.isEmpty() ||
          !myTasks.isEmpty() ||
          !mySequences.isEmpty() ||
          !myStreams.isEmpty() ||
          !myTables.isEmpty() ||
          !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() { return SFlakeGeneratedModelUtil.getRealName(this); }
    @Override
    public @Nullable String getNaturalName() { return SFlakeGeneratedModelUtil.getNaturalName(this); }
    /**
     * Without an argument the identity includes surrogate elements.
     */
    @Override
    public @NotNull String identity() { return identity(true); }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return SFlakeGeneratedModelUtil.getPredecessors(this); }
    @Override
    public boolean isElementSurrogate() { return SFlakeGeneratedModelUtil.isElementSurrogate(this); }
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A non-schema element gives 0, so schemas are ordered only against other schemas.
      if (!(other instanceof SFlakeSchema)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeSchema)other);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() { return SFlakeGeneratedModelUtil.getDisplayName(this); }
    @Override
    public boolean isAutoCreated() { return SFlakeGeneratedModelUtil.getAutoCreated(this); }
    @Override
    public @Nullable SFlakeSchema getSchema() { return this; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeFormat> getFormats() { return myFormats; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeMatView> getMatViews() { return myMatViews; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeRoutine> getRoutines() { return myRoutines; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeTask> getTasks() { return myTasks; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeSequence> getSequences() { return mySequences; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeStream> getStreams() { return myStreams; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeTable> getTables() { return myTables; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeView> getViews() { return myViews; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.FORMAT) return myFormats;
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      // Tasks are stored under SCHEDULED_EVENT, so asking for that kind returns the tasks family.
      if (kind == ObjectKind.SCHEDULED_EVENT) return myTasks;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.STREAM) return myStreams;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Kinds that a schema does not contain give null, not an empty family.
      return null;
    }

    // Properties
    @Override
    public @Nullable String getComment() { return getDelegate().getComment(); }
    @Override
    public void setComment(@Nullable String value) {
      // Setting the value it already has returns early, so the element is not marked as modified
      // and the delegate is not written.
      if (eq(getComment(), value)) return;
      // The element is marked as modified before the delegate changes.
      modifying(true);
      getDelegate().setComment(value);
    }
    @Override
    public boolean isCurrent() { return getDelegate().isCurrent(); }
    @Override
    public void setCurrent(boolean value) {
      if (isCurrent() == value) return;
      modifying(true);
      getDelegate().setCurrent(value);
    }
    @Override
    public @Nullable Level getIntrospectionLevel() { return getDelegate().getIntrospectionLevel(); }
    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      if (eq(getIntrospectionLevel(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(value);
    }
    @Override
    public @Nullable Date getIntrospectionTimestamp() { return getDelegate().getIntrospectionTimestamp(); }
    @Override
    public void setIntrospectionTimestamp(@Nullable Date value) {
      if (eq(getIntrospectionTimestamp(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(value);
    }
    @Override
    public int getIntrospectionVersion() { return getDelegate().getIntrospectionVersion(); }
    @Override
    public void setIntrospectionVersion(int value) {
      if (getIntrospectionVersion() == value) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(value);
    }
    @Override
    public boolean isManagedAccess() { return getDelegate().isManagedAccess(); }
    @Override
    public void setManagedAccess(boolean value) {
      if (isManagedAccess() == value) return;
      modifying(true);
      getDelegate().setManagedAccess(value);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String value) {
      // The value is declared not null, so equals is called on the current name and an unchanged
      // name is a no-op.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the name
      // the schema had before the change.
      String oldValue = getName();
      getDelegate().setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldValue);
    }
    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }
    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }
    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }
    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }
    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }
    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }
    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }
    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }
    @Override
    public int getRetentionTime() { return getDelegate().getRetentionTime(); }
    @Override
    public void setRetentionTime(int value) {
      if (getRetentionTime() == value) return;
      modifying(true);
      getDelegate().setRetentionTime(value);
    }
    public boolean isSubstituted(){
      return mySubstituted;
    }
    @Override
    public void setSubstituted(boolean value){
      if (isSubstituted() == value) return;
      // Unlike the other setters this passes false to modifying, and the flag is kept on this
      // object rather than written to the delegate.
      modifying(false);
      mySubstituted = value;
      SFlakeGeneratedModelUtil.setSubstituted(this);
    }
    @Override
    public boolean isTransientSc() { return ((SFlakeSchema)getDelegate()).isTransientSc(); }
    @Override
    public void setTransientSc(boolean value) {
      if (isTransientSc() == value) return;
      modifying(true);
      getDelegate().setTransientSc(value);
    }
  }
}
