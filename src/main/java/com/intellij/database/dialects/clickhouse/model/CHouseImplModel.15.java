package com.intellij.database.dialects.clickhouse.model;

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

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unused", "unchecked"})
final class CHouseImplModel extends BaseModel implements CHouseModel {

  // Schema node of the model. Holds one naming family each for materialized views, tables and
  // views. Every persisted property except the substituted flag is read and written through
  // getDelegate().
  static final class Schema extends BaseRegularElement<CHouseSchema> implements CHouseSchema {

    private boolean mySubstituted     = false;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews;

    /**
     * Families are built here once and never reassigned, so getFamilies() and familyOf() always
     * return these same instances.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myMatViews = new BaseNamingFamily(this, ObjectKind.MAT_VIEW, MatView::new);
      myTables = new BaseNamingFamily(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily(this, ObjectKind.VIEW, View::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of a schema's parent family is expected to be a Root; any other owner fails this
      // cast.
      return (@NotNull Root)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Schema> getParentFamily() {
      return (@NotNull BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies() order: all materialized views, then
      // tables, then views.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies(), which lists the matching families position by
      // position.
      return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMatViews, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // False only when all three families are empty.
      return !myMatViews.isEmpty()
        || !myTables.isEmpty()
        || !myViews.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Same as identity(true), so surrogate elements are included.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a schema gets 0 here, so it ranks the same as this one.
      if (!(other instanceof CHouseSchema)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseSchema)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CHouseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CHouseSchema getSchema() { return this; }

    @Override
    public @NotNull ModNamingFamily<? extends CHouseMatView> getMatViews() { return myMatViews; }

    @Override
    public @NotNull ModNamingFamily<? extends CHouseTable> getTables() { return myTables; }

    @Override
    public @NotNull ModNamingFamily<? extends CHouseView> getViews() { return myViews; }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Any other kind has no family under a schema.
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((CHouseSchema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean value) {
      // When the value is unchanged, nothing is marked as modified. Every setter below follows
      // this rule. modifying(true) always runs before the delegate is written.
      if (isCurrent() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setCurrent(value);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((CHouseSchema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      if (CHouseImplModel.eq(getIntrospectionLevel(), value)) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setIntrospectionLevel(value);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return ((CHouseSchema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date value) {
      if (CHouseImplModel.eq(getIntrospectionTimestamp(), value)) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setIntrospectionTimestamp(value);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((CHouseSchema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int value) {
      if (getIntrospectionVersion() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setIntrospectionVersion(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      this.modifying(true);
      // The old name is read after the equality check and before the delegate changes, so
      // handleRename gets the previous name. Reading it after setName would pass the new name.
      String oldValue = getName();
      ((CHouseSchema)getDelegate()).setName(value);
      CHouseGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseSchema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseSchema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseSchema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseSchema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setOutdated(value);
    }

    /**
     * Unlike the other properties, this flag lives in this object, not in the delegate.
     */
    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean value) {
      if (isSubstituted() == value) return;
      // This is the only setter that passes false to modifying(). It also writes a local field
      // instead of the delegate.
      this.modifying(false);
      mySubstituted = value;
      // This call runs after the field is updated, so it sees the new value.
      CHouseGeneratedModelUtil.setSubstituted(this);
    }
  }
}
