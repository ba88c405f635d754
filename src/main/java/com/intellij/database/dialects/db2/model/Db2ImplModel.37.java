package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.dialects.db2.model.properties.Db2TableClustering;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Schema node of the model. Each property getter reads through the delegate. Each setter returns
   * early on an unchanged value and otherwise calls modifying before writing.
   */
  static final class Schema extends BaseRegularElement<Db2Schema> implements Db2Schema {
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;

    @Nullable
    @Override
    @SuppressWarnings({"OverlyComplexBooleanExpression", "OverlyComplexMethod"})
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps an object kind to the family that holds it. Kinds a schema has no family for return
      // null, so a new family field must also get a branch here.
      if (kind == ObjectKind.INDEX_EXTENSION) {
        return myIndexExtensions;
      }
      if (kind == ObjectKind.MAT_VIEW) {
        return myMatViews;
      }
      if (kind == ObjectKind.OBJECT_TYPE) {
        return myDefTypes;
      }
      if (kind == ObjectKind.PACKAGE) {
        return myModules;
      }
      if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      }
      if (kind == ObjectKind.SEQUENCE) {
        return mySequences;
      }
      if (kind == ObjectKind.SYNONYM) {
        return mySynonyms;
      }
      if (kind == ObjectKind.TABLE) {
        return myTables;
      }
      if (kind == ObjectKind.VARIABLE) {
        return myVariables;
      }
      if (kind == ObjectKind.VIEW) {
        return myViews;
      }
      return null;
    }

    @Nullable
    @Override public String getComment() {
      return getDelegate().getComment();
    }

    @Override public void setComment(@Nullable String comment) {
      if (Db2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override public void setCurrent(boolean current) {
      // An unchanged value returns here, before modifying(true), so a repeated set does not mark
      // the schema as modified.
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override @NotNull public Grants<Db2ObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override public void setGrants(@NotNull Grants<Db2ObjectGrant> grants) {
      // Grants are compared with equals, so passing an equal but separate Grants instance changes
      // nothing.
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Nullable
    @Override public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (Db2ImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Nullable
    @Override public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (Db2ImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @NotNull
    @Override public String getName() {
      return getNameImpl();
    }

    @Override public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed. handleRename receives it after
      // the delegate already holds the new name, so moving this line below setName would pass the
      // new name twice.
      final String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    /**
     * This flag lives on this object itself rather than in the delegate, so it is not read or
     * written through getDelegate().
     */
    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the delegate-backed setters, this one passes false to modifying.
      modifying(false);
      mySubstituted = substituted;
      Db2GeneratedModelUtil.setSubstituted(this);
    }

    private final BaseNamingIdentifyingFamily<Module> myModules;
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<Variable> myVariables;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingFamily<IndexExtension> myIndexExtensions = new BaseNamingFamily<>(this, ObjectKind.INDEX_EXTENSION, IndexExtension::new);
    private final BaseNamingFamily<MatView> myMatViews;
  }

  /**
   * Table node with six child families: checks, columns, foreign keys, indices, keys and triggers.
   * Columns use a positioning family, and the others are naming families.
   */
  static final class Table extends BaseRegularElement<Db2Table> implements Db2Table {
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<Trigger> myTriggers;

    @Override
    @NotNull
    public Schema getParent() {
      // This cast assumes a table is only ever created inside a Schema's table family. An owner of
      // any other type fails here with ClassCastException.
      return (Schema) getParentFamily().owner;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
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
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are listed family by family in getFamilies() order. For example, all checks come
      // before the first column.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This list must stay in the same order as getFamilies(), so that the kind at each index
      // names the family at that index.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      return !myChecks.isEmpty() ||
             !myColumns.isEmpty() ||
             !myForeignKeys.isEmpty() ||
             !myIndices.isEmpty() ||
             !myKeys.isEmpty() ||
             !myTriggers.isEmpty();
    }

    @Nullable
    @Override public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override public String identity() {
      // The no-argument form always includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // elements of other types keep no relative order
      if (!(other instanceof Db2Table)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, other);
    }

    @NotNull
    @Override public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Check> getChecks() {
      return myChecks;
    }

    @Override @NotNull public ModPositioningNamingFamily<? extends Db2TableColumn> getColumns() {
      return myColumns;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2ForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Index> getIndices() {
      return myIndices;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Key> getKeys() {
      return myKeys;
    }

    @Override @NotNull public ModNamingFamily<? extends Db2Trigger> getTriggers() {
      return myTriggers;
    }

    @Override @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // myChecks is built by its field initializer and the rest here. Both run after super(), and
      // each family takes this table as its owner.
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Nullable
    @Override
    @SuppressWarnings("OverlyComplexBooleanExpression")
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds a table has no family for return null. This method, getFamilyKinds and getFamilies
      // must list the same six families.
      if (kind == ObjectKind.CHECK) {
        return myChecks;
      }
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      if (kind == ObjectKind.FOREIGN_KEY) {
        return myForeignKeys;
      }
      if (kind == ObjectKind.INDEX) {
        return myIndices;
      }
      if (kind == ObjectKind.KEY) {
        return myKeys;
      }
      if (kind == ObjectKind.TRIGGER) {
        return myTriggers;
      }
      return null;
    }

    @Nullable
    @Override public Db2TableClustering getClustering() {
      return getDelegate().getClustering();
    }

    @Override public void setClustering(@Nullable Db2TableClustering clustering) {
      if (Db2ImplModel.eq(getClustering(), clustering)) return;
      modifying(true);
      getDelegate().setClustering(clustering);
    }

    @NotNull
    @Override public List<String> getClusteringIndexNames() {
      return getDelegate().getClusteringIndexNames();
    }

    @Override public void setClusteringIndexNames(@Nullable List<String> clusteringIndexNames) {
      // Null and an empty list count as the same value. Only the empty-to-empty case returns
      // early, so any other call marks the table modified and forwards the argument, which may be
      // null, to the delegate.
      if ((clusteringIndexNames == null || clusteringIndexNames.isEmpty()) && getClusteringIndexNames().isEmpty()) {
        return;
      }

      modifying(true);
      getDelegate().setClusteringIndexNames(clusteringIndexNames);
    }

    @Override public void setClusteringIndexNames(String... clusteringIndexNames) {
      // With no arguments this passes an empty list, which the overload above skips when the
      // current list is also empty.
      setClusteringIndexNames(Arrays.asList(clusteringIndexNames));
    }

    @Override public boolean isColumnOrganized() {
      return getDelegate().isColumnOrganized();
    }

    @Override public void setColumnOrganized(boolean columnOrganized) {
      if (isColumnOrganized() == columnOrganized) return;
      modifying(true);
      getDelegate().setColumnOrganized(columnOrganized);
    }

    @Nullable
    @Override public String getComment() {
      return getDelegate().getComment();
    }

    @Override public void setComment(@Nullable String comment) {
      if (Db2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override public String getName() {
      return getNameImpl();
    }

    @Override public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // As in Schema.setName, the old name is captured before the delegate is renamed so that
      // handleRename can see both names.
      final String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }
  }
}
