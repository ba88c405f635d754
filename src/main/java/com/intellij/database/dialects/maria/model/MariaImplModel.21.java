package com.intellij.database.dialects.maria.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the MariaDB dialect. META ties Dbms.MARIA to the root meta object and to the factory
 * that builds a new model from the value it is given.
 */
final class MariaImplModel extends BaseModel
  implements MariaModel {
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(Dbms.MARIA, LightRoot.META, MariaModel.class,
                                                                    s -> new MariaImplModel(s));

  /**
   * Root variant with no families, registered as the meta root of META.
   */
  static final class LightRoot extends LightBaseRoot implements MariaRoot {
  }

  /**
   * Top of the element tree. It owns the collation, schema and user families and keeps its scalar
   * properties in the delegate.
   */
  static final class Root extends BaseRoot<MariaRoot> implements MariaRoot {
    private final BaseNamingFamily<MariaImplModel.Schema> mySchemas;
    private final BaseNamingFamily<MariaImplModel.Collation> myCollations;
    private final BaseNamingFamily<MariaImplModel.User> myUsers;
    
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.ROOT;
      return kind;
    }

    private Root(@NotNull MariaImplModel model) {
      super(model);
      // Families are created in the order collation, schema, user. getFamilyKinds, getFamilies and
      // hasChildren list them in that same order, and a new family must be added to all of these
      // and to familyOf.
      myCollations = new BaseNamingFamily<>(this, ObjectKind.COLLATION, MariaImplModel.Collation::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, MariaImplModel.Schema::new);
      myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, MariaImplModel.User::new);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      BasicMetaObject<MariaRoot> metaObject = getMetaObject();
      metaObject.dataDeserializer.accept(this, _properties);
    }
    
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = MariaGeneratedModelUtil.getDasChildren(this, kind);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family concatenated in getFamilies order, so collations
      // come first, then schemas, then users.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Arrays.asList(ObjectKind.COLLATION,
                                                                ObjectKind.SCHEMA,
                                                                ObjectKind.USER);
      return kinds;
    }
    
    /**
     * True as soon as any one family holds an element.
     */
    public boolean hasChildren() {
      return !myCollations.isEmpty() ||
        !mySchemas.isEmpty() ||
        !myUsers.isEmpty();
    }
    
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Arrays.asList(myCollations,
                                                                                                 mySchemas,
                                                                                                 myUsers);
      return families;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // identity() is shorthand for identity(true), which includes surrogate elements.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Roots compare only with other roots. Any other element gets 0, which means no ordering is
      // imposed.
      if (!(other instanceof MariaRoot)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = MariaGeneratedModelUtil.identity(this, includingSurrogate);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = MariaGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    /**
     * The root is always treated as current and never as substituted. Setters for these flags
     * ignore their argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean value) {
      // nop
    }

    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean value) {
      // nop
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The root sits above the schemas, so it has no schema of its own.
      return null;
    }

    @NotNull
    @Override
    public MariaImplModel.Root getDatabase() {
      // The root is its own database, so a walk up the parent chain ends here.
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject<MariaRoot> getMetaObject() {
      // The heavyweight root reports the meta object of LightRoot. Both share one description, and
      // importProperties deserializes through it.
      BasicMetaObject<MariaRoot> object = LightRoot.META;
      return object;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MariaCollation> getCollations() {
      return myCollations;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MariaSchema> getSchemas() {
      return mySchemas;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MariaUser> getUsers() {
      return myUsers;
    }

    /**
     * Returns null for any kind the root has no family for, so callers must handle a missing
     * family.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLLATION)
        return myCollations;
      if (kind == ObjectKind.SCHEMA)
        return mySchemas;
      if (kind == ObjectKind.USER)
        return myUsers;
      return null;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      Dbms _dbms = getDelegate().getDbms();
      return _dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms _dbms) {
      // Setters leave the model untouched when the value is unchanged. Otherwise modifying(true)
      // is called before the delegate is written, so a caller that skips the equal check marks the
      // model modified even for a no-op.
      if (getDbms().equals(_dbms)) return;
      modifying(true);
      getDelegate().setDbms(_dbms);
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      Casing _defaultCasing = getDelegate().getDefaultCasing();
      return _defaultCasing;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing _defaultCasing) {
      if (getDefaultCasing().equals(_defaultCasing)) return;
      modifying(true);
      getDelegate().setDefaultCasing(_defaultCasing);
    }

    @Nullable
    @Override
    public String getDefaultEngine() {
      String _defaultEngine = getDelegate().getDefaultEngine();
      return _defaultEngine;
    }

    @Override
    public void setDefaultEngine(@Nullable String _defaultEngine) {
      // Engine names may be null, so eq() is used instead of equals(). The same applies to the
      // temporary engine, the introspection level and the server version.
      if (eq(getDefaultEngine(), _defaultEngine)) return;
      modifying(true);
      getDelegate().setDefaultEngine(_defaultEngine);
    }

    @Nullable
    @Override
    public String getDefaultTmpEngine() {
      String _defaultTmpEngine = getDelegate().getDefaultTmpEngine();
      return _defaultTmpEngine;
    }

    @Override
    public void setDefaultTmpEngine(@Nullable String _defaultTmpEngine) {
      if (eq(getDefaultTmpEngine(), _defaultTmpEngine)) return;
      modifying(true);
      getDelegate().setDefaultTmpEngine(_defaultTmpEngine);
    }

    @NotNull
    @Override
    public Grants<MysqlObjectGrant> getGrants() {
      Grants<MysqlObjectGrant> _grants = getDelegate().getGrants();
      return _grants;
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> _grants) {
      // Grants are not null, so equals() is called on the current value directly.
      if (getGrants().equals(_grants)) return;
      modifying(true);
      getDelegate().setGrants(_grants);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      Level _introspectionLevel = getDelegate().getIntrospectionLevel();
      return _introspectionLevel;
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level _introspectionLevel) {
      if (eq(getIntrospectionLevel(), _introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(_introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      boolean _outdated = getDelegate().isOutdated();
      return _outdated;
    }

    @Override
    public void setOutdated(boolean _outdated) {
      // A boolean has no null case, so plain equality is enough here before the modification is
      // marked.
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      Version _serverVersion = getDelegate().getServerVersion();
      return _serverVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version _serverVersion) {
      if (eq(getServerVersion(), _serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(_serverVersion);
    }
  }

  /**
   * Table of a schema. It owns families for checks, columns, foreign keys, indices, keys,
   * partitions, periods and triggers.
   */
  static final class Table extends BaseRegularElement<MariaTable> implements MariaTable {
    private final BaseNamingFamily<MariaImplModel.Check> myChecks;
    private final BaseNamingFamily<MariaImplModel.ForeignKey> myForeignKeys;
    private final BaseNamingFamily<MariaImplModel.Index> myIndices;
    private final BaseNamingFamily<MariaImplModel.Key> myKeys;
    private final BasePositioningNamingFamily<MariaImplModel.Partition> myPartitions;
    private final BaseNamingFamily<MariaImplModel.Period> myPeriods;
    private final BaseNamingFamily<MariaImplModel.Trigger> myTriggers;
    private final BasePositioningNamingFamily<MariaImplModel.TableColumn> myColumns;
    
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TABLE;
      return kind;
    }

    private Table(@NotNull BaseFamily<MariaImplModel.Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, MariaImplModel.Check::new);
      // Columns and partitions use positioning families, so their order is kept as well as their
      // names. The other families are keyed by name only.
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MariaImplModel.TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, MariaImplModel.ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, MariaImplModel.Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, MariaImplModel.Key::new);
      myPartitions = new BasePositioningNamingFamily<>(this, ObjectKind.PARTITION, MariaImplModel.Partition::new);
      myPeriods = new BaseNamingFamily<>(this, ObjectKind.PERIOD, MariaImplModel.Period::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, MariaImplModel.Trigger::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // A table is always created inside a schema's table family, so the family owner is cast
      // straight to Schema. Placing a table under any other owner would fail here with
      // ClassCastException.
      Schema parent = (Schema)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BaseNamingFamily<MariaImplModel.Table> getParentFamily() {
      // The parent family is narrowed to a naming family of tables. This relies on tables being
      // created only by such a family.
      BaseNamingFamily<MariaImplModel.Table> parentFamily = (BaseNamingFamily<MariaImplModel.Table>)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      BasicMetaObject<MariaTable> metaObject = getMetaObject();
      metaObject.dataDeserializer.accept(this, _properties);
    }
    
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }
  }

}
