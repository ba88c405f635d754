package com.intellij.database.dialects.cassandra.model;
import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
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
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  /**
   * Schema element whose scalar state lives in a delegate, except the substituted flag. It owns
   * one naming family per child kind: aggregates, materialized views, defined types, functions and
   * tables.
   */
  static final class Schema
  extends BaseModel.BaseRegularElement<CassSchema>
  implements CassSchema {
    // kept locally instead of in the delegate
    private boolean mySubstituted = false;
    private final BaseModel.BaseNamingFamily<Table> myTables;
    private final BaseModel.BaseNamingFamily<MatView> myMatViews;
    private final BaseModel.BaseNamingFamily<Function> myFunctions;
    private final BaseModel.BaseNamingFamily<Aggregate> myAggregates;
    private final BaseModel.BaseNamingFamily<DefType> myDefTypes;

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * The families are created in the constructor, each owned by this schema and keyed by the same
     * ObjectKind that familyOf, getFamilyKinds and getFamilies use.
     */
    private Schema(@NotNull BaseModel.BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      this.myAggregates = new BaseModel.BaseNamingFamily<Aggregate>(this, ObjectKind.AGGREGATE, Aggregate::new);
      this.myMatViews = new BaseModel.BaseNamingFamily<MatView>(this, ObjectKind.MAT_VIEW, MatView::new);
      this.myDefTypes = new BaseModel.BaseNamingFamily<DefType>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      this.myFunctions = new BaseModel.BaseNamingFamily<Function>(this, ObjectKind.ROUTINE, Function::new);
      this.myTables = new BaseModel.BaseNamingFamily<Table>(this, ObjectKind.TABLE, Table::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // Assumes the family holding schemas is owned by a Root. Any other owner makes this cast
      // throw ClassCastException.
      return (Root)this.getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Schema> getParentFamily() {
      BaseModel.BaseNamingFamily parentFamily = (BaseModel.BaseNamingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassSchema)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate. The two paths are not symmetric.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = CassGeneratedModelUtil.getDasChildren(this, kind);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so aggregates are listed first
      // and tables last.
      JBIterable iterable = JBIterable.from(this.getFamilies()).flatten(Functions.id());
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Kept in the same order as getFamilies. Together with familyOf, the five kinds must stay in
      // step when one is added or removed.
      return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.TABLE);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Arrays.asList(new BaseModel.BaseNamingFamily[]{this.myAggregates, this.myMatViews, this.myDefTypes, this.myFunctions, this.myTables});
      return list;
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the five families is non-empty.
      return !this.myAggregates.isEmpty() || !this.myMatViews.isEmpty() || !this.myDefTypes.isEmpty() || !this.myFunctions.isEmpty() || !this.myTables.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Same as identity(true): surrogate names are part of the result.
      return this.identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a schema gets order 0, which leaves it tied with this schema.
      if (!(other instanceof CassSchema)) {
        return 0;
      }
      return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared non-null, but the result is still checked here, and null is returned
      // when there is no parent.
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public CassSchema getSchema() {
      // A schema is its own schema.
      return this;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassAggregate> getAggregates() {
      return this.myAggregates;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassMatView> getMatViews() {
      return this.myMatViews;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassDefType> getDefTypes() {
      return this.myDefTypes;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassFunction> getFunctions() {
      return this.myFunctions;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CassTable> getTables() {
      return this.myTables;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.AGGREGATE) {
        return this.myAggregates;
      }
      if (kind == ObjectKind.MAT_VIEW) {
        return this.myMatViews;
      }
      if (kind == ObjectKind.OBJECT_TYPE) {
        return this.myDefTypes;
      }
      if (kind == ObjectKind.ROUTINE) {
        return this.myFunctions;
      }
      if (kind == ObjectKind.TABLE) {
        return this.myTables;
      }
      // For any kind outside the five child kinds, the result is null.
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((CassSchema)this.getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      // Setters return early when the value is unchanged, so a no-op assignment never calls
      // modifying.
      if (this.isCurrent() == current) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setCurrent(current);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((CassSchema)this.getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Both the stored level and the argument may be null, which is why eq is used here instead
      // of equals.
      if (CassImplModel.eq(this.getIntrospectionLevel(), introspectionLevel)) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return ((CassSchema)this.getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (CassImplModel.eq(this.getIntrospectionTimestamp(), introspectionTimestamp)) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((CassSchema)this.getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (this.getIntrospectionVersion() == introspectionVersion) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) {
        return;
      }
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name. Moving the read below the delegate call would pass the new name twice.
      this.modifying(true);
      String oldName = this.getName();
      ((CassSchema)this.getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassSchema)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassSchema)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassSchema)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassSchema)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public Map<CassSchemaPropertyKind, String> getProperties() {
      return ((CassSchema)this.getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable Map<CassSchemaPropertyKind, String> properties) {
      // A null map and an empty map count as the same, so clearing already-empty properties is not
      // recorded as a change. Any non-empty map is passed on and marked as a change, even if it
      // equals the current contents.
      if ((properties == null || properties.isEmpty()) && this.getProperties().isEmpty()) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setProperties(properties);
    }

    public boolean isSubstituted() {
      return this.mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (this.isSubstituted() == substituted) {
        return;
      }
      // Unlike every other setter here, this one calls modifying with false, and the value goes to
      // the local field instead of the delegate. The flag must be stored before setSubstituted is
      // called so that call sees the new value.
      this.modifying(false);
      this.mySubstituted = substituted;
      CassGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public boolean isVirtual() {
      return ((CassSchema)this.getDelegate()).isVirtual();
    }

    @Override
    public void setVirtual(boolean virtual) {
      if (this.isVirtual() == virtual) {
        return;
      }
      this.modifying(true);
      ((CassSchema)this.getDelegate()).setVirtual(virtual);
    }
  }
}
