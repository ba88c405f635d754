package com.intellij.database.dialects.spark.model;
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
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"MethodOverridesPrivateMethodOfSuperclass", "MethodOverridesStaticMethodOfSuperclass"})
final class SparkImplModel extends BaseModel implements SparkModel {

  @SuppressWarnings("unused")
  static final class Schema extends BaseRegularElement<SparkSchema> implements SparkSchema {
    /**
     * Starts false, and only setSubstituted changes it.
     */
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<Function> myFunctions = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Function::new);

    /**
     * The table and view families are created here, and the function family at its declaration.
     * All three are owned by this schema and hold the kinds ROUTINE, TABLE and VIEW.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      this.myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      this.myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    /**
     * The cast assumes the family holding this schema is owned by a Root.
     */
    @Override
    @NotNull
    public Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * Children come out family by family: all functions first, then tables, then views.
     */
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * The kinds are listed in the same order as getFamilies(): ROUTINE for functions, then TABLE,
     * then VIEW. If one list is reordered, the other must be reordered to match.
     */
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myFunctions, myTables, myViews);
    }

    /**
     * This is true as soon as any one of the three families holds an element.
     */
    @Override
    public boolean hasChildren() {
      return !myFunctions.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * With no argument, the identity includes the surrogate.
     */
    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another SparkSchema is ordered against this one. Any other element gets 0.
     */
    public int getDisplayOrder(@NotNull BasicElement d) {
      return !(d instanceof SparkSchema) ? 0 : SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkSchema)d);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      SparkGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Resolves through the parent, so a schema with no parent gives a null database.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * A schema is its own schema.
     */
    @Nullable
    @Override
    public SparkSchema getSchema() {
      return this;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends SparkFunction> getFunctions() {
      return myFunctions;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends SparkTable> getTables() {
      return myTables;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends SparkView> getViews() {
      return myViews;
    }

    /**
     * This maps the same three kinds to their families. Any other kind, including SCHEMA itself,
     * yields null.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ROUTINE) return myFunctions;
      else if (kind == ObjectKind.TABLE) return myTables;
      else if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    /**
     * Each setter follows the same order: compare with the current value, return if it is
     * unchanged, then call modifying(true) before writing to the delegate. Keeping this order
     * means a no-op write never marks the element as modified.
     */
    @Override
    public void setCurrent(boolean newValue) {
      if (isCurrent() == newValue) return;
      modifying(true);
      getDelegate().setCurrent(newValue);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level newValue) {
      if (eq(getIntrospectionLevel(), newValue)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(newValue);
    }

    @Nullable
    @Override
    public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date newValue) {
      if (eq(getIntrospectionTimestamp(), newValue)) return;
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

    @Nullable
    @Override
    public String getLocation() {
      return getDelegate().getLocation();
    }

    @Override
    public void setLocation(@Nullable String newValue) {
      if (eq(getLocation(), newValue)) return;
      modifying(true);
      getDelegate().setLocation(newValue);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is updated so that handleRename receives the name
     * the schema had before this call. An equal name returns early and marks nothing as modified.
     */
    @Override
    public void setName(@NotNull String newValue) {
      if (getName().equals(newValue)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(newValue);
      SparkGeneratedModelUtil.handleRename(this, oldName);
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

    @NotNull
    @Override
    public List<NameValue> getProperties() {
      return getDelegate().getProperties();
    }

    /**
     * This returns early only when both the new list and the current list are empty. Any other
     * call marks the schema modified, even if the two lists hold the same entries.
     */
    @Override
    public void setProperties(@Nullable List<NameValue> newValue) {
      if (newValue.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(newValue);
    }

    /**
     * The varargs form wraps the array as a list and takes the same path as the list setter.
     */
    @Override
    public void setProperties(NameValue... newValue) {
      setProperties(Arrays.asList(newValue));
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    /**
     * The substituted flag lives in this object rather than in the delegate, and the change is
     * reported with modifying(false) rather than modifying(true).
     */
    @Override
    public void setSubstituted(boolean newValue) {
      if (isSubstituted() == newValue) return;
      modifying(false);
      mySubstituted = newValue;
      SparkGeneratedModelUtil.setSubstituted(this);
    }
  }


}
