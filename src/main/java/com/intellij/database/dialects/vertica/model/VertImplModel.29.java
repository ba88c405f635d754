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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the Vertica dialect; element state is read from and written to a
 * delegate.
 */
final class VertImplModel extends BaseModel implements VertModel {

  /**
   * Schema element owning four child families. Each property setter returns early when the value
   * is unchanged, so a no-op write never calls modifying.
   */
  static final class Schema extends BaseRegularElement<VertSchema> implements VertSchema {

    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    /**
     * Routines and sequences are created here and tables and views in the constructor; in every
     * case the family is owned by this schema.
     */
    private final BaseNamingIdentifyingFamily<Routine> myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Sequence> mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() {
      // Assumes the parent family's owner is always a Database; any other owner fails this cast.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is handled by the meta object rather than the delegate, unlike
      // exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, in the order returned by getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families in getFamilies, and familyOf covers the
      // same four.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoutines, mySequences, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the four families is non-empty.
      return !(myRoutines.isEmpty() && mySequences.isEmpty() && myTables.isEmpty() && myViews.isEmpty());
    }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part.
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
      // Anything that is not a schema compares as 0, meaning no ordering preference.
      if (!(other instanceof VertSchema)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertSchema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }
    
    public @Nullable VertSchema getSchema_2() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Kinds outside the four schema families have no family here.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((VertSchema)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used because both the current and the new comment may be null.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((VertSchema)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((VertSchema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((VertSchema)getDelegate()).setCurrent(current);
    }

    @Override
    public boolean isInheritPrivileges() {
      return ((VertSchema)getDelegate()).isInheritPrivileges();
    }

    @Override
    public void setInheritPrivileges(boolean inheritPrivileges) {
      if (isInheritPrivileges() == inheritPrivileges) return;
      modifying(true);
      ((VertSchema)getDelegate()).setInheritPrivileges(inheritPrivileges);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((VertSchema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((VertSchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Nullable
    @Override
    public Date getIntrospectionTimestamp() {
      return ((VertSchema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((VertSchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);

    }

    @Override
    public int getIntrospectionVersion() {
      return ((VertSchema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((VertSchema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate changes, because handleRename needs it.
      String oldName = getName();
      ((VertSchema)getDelegate()).setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertSchema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((VertSchema)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertSchema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((VertSchema)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertSchema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((VertSchema)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((VertSchema)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);

      // keep the database's id index in sync with the new id
      Database database = (Database)((VertSchema)this).getDatabase();
      // This runs before the delegate is updated, so getObjectId still returns the old id and the
      // old index entry is removed. Swapping the order would leave a stale entry.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertSchema)getDelegate()).setObjectId(objectId);
      // This re-registers the element under the id just stored in the delegate.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((VertSchema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((VertSchema)getDelegate()).setOutdated(outdated);
    }

    /**
     * This flag is kept on this object, not in the delegate.
     */
    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters, this one calls modifying with false and stores the value locally
      // before notifying the util.
      modifying(false);
      mySubstituted = substituted;
      VertGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public boolean isSystem() {
      return ((VertSchema)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((VertSchema)getDelegate()).setSystem(system);
    }

    @Override
    public @Nullable VertGrantee getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is set. Otherwise the reference is resolved through
      // the OWNER_REF meta reference and cast to VertGrantee.
      return ref == null ? null : (VertGrantee)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((VertSchema)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that simplifies to the stored
      // one does not count as a change. A null reference stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((VertSchema)getDelegate()).setOwnerRef(sRef);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A schema reports itself as its own schema.
      return getSchema_2();
    }
  }
  
}
