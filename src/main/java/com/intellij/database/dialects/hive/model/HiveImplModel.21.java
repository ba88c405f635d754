package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

import static com.intellij.database.model.ObjectKind.*;

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Schema element whose four child families it owns itself, while every other stored property
   * lives in the delegate. Each delegating setter returns early when the value is unchanged and
   * calls modifying(true) before writing to the delegate.
   */
  static final class Schema extends BaseModel.BaseRegularElement<HiveSchema> implements HiveSchema {
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews = new BaseNamingFamily<>(this, MAT_VIEW, MatView::new);
    private final BaseNamingFamily<PersistentFunction> myFunctions = new BaseNamingFamily<>(this, ROUTINE, PersistentFunction::new);
    private boolean mySubstituted = false;

    private Schema(@NotNull BaseFamily<Schema> parentFamily, final int entityId) {
      super(parentFamily, entityId);
      myTables = new BaseNamingFamily<>(this, TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, VIEW, View::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return SCHEMA;
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is always cast to Root, so a schema is only expected to sit
      // directly under a root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: materialized views, functions,
      // tables, then views.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Entry i here names the kind of entry i in getFamilies; familyOf maps the same four kinds,
      // so all three have to change together.
      return Arrays.asList(
        MAT_VIEW,
        ROUTINE,
        TABLE,
        VIEW
      );
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Same order as getFamilyKinds; reordering one list without the other pairs each kind with
      // the wrong family.
      return Arrays.asList(
        myMatViews,
        myFunctions,
        myTables,
        myViews
      );
    }

    @Override
    public boolean hasChildren() {
      return !myMatViews.isEmpty() || !myFunctions.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Anything that is not a schema compares as equal (0), so only schemas are ordered against
      // each other.
      if (!(other instanceof HiveSchema)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable HiveSchema getSchema() {
      // A schema reports itself as its own schema.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveMatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HivePersistentFunction> getFunctions() {
      return myFunctions;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveView> getViews() {
      return myViews;
    }

    @Override
    @SuppressWarnings("DuplicatedCode")
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      // Any kind other than these four has no family here, and the result is null.
      if (kind == MAT_VIEW) return myMatViews;
      if (kind == ROUTINE) return myFunctions;
      if (kind == TABLE) return myTables;
      if (kind == VIEW) return myViews;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return (((HiveSchema)getDelegate())).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The early return skips modifying() when nothing changes, so setting the same value twice
      // has no effect.
      if (eq(getComment(), comment)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return (((HiveSchema)getDelegate())).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return (((HiveSchema)getDelegate())).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return (((HiveSchema)getDelegate())).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return (((HiveSchema)getDelegate())).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @Nullable String getLocation() {
      return (((HiveSchema)getDelegate())).getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (eq(getLocation(), location)) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setLocation(location);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read before the delegate is renamed, so handleRename gets the name that was in effect
      // before this call.
      String oldName = getName();
      (((HiveSchema)getDelegate())).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((HiveSchema)getDelegate())).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((HiveSchema)getDelegate())).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((HiveSchema)getDelegate())).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return (((HiveSchema)getDelegate())).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setOutdated(outdated);
    }

    @Override
    public @NotNull List<NameValue> getProperties() {
      return (((HiveSchema)getDelegate())).getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Null and an empty list count as the same value, so clearing properties that are already
      // empty does nothing. Any non-empty list always goes through, even if its contents match the
      // current ones.
      if ((properties == null || properties.isEmpty()) && getProperties().isEmpty()) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setProperties(properties);
    }

    @Override
    @SuppressWarnings("DuplicatedCode")
    public void setProperties(final NameValue... properties) {
      // Calling this with no arguments passes an empty list, so it does nothing when there are no
      // properties yet.
      setProperties(Arrays.asList(properties));
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(final boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters, this passes false to modifying and keeps the flag in this object
      // rather than in the delegate.
      modifying(false);
      mySubstituted = substituted;
      HiveGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable HiveRole getOwner() {
      BasicReference ref = getOwnerRef();
      // With no stored reference the owner is null; otherwise it is resolved through the OWNER_REF
      // descriptor of the meta object.
      return ref == null ? null : (HiveRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return (((HiveSchema)getDelegate())).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so the value compared and stored is
      // always the simplified form. A reference that simplifies to the current one does not mark
      // the schema modified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if(Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      (((HiveSchema)getDelegate())).setOwnerRef(sRef);
    }
  }
}
