package com.intellij.database.dialects.base.introspector.jdbc;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.LegacyDeserializer;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.ClosableIt;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper;
import com.intellij.database.model.DasIndex;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.util.Casing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.DatabaseMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Puts what the metadata wrappers read into a model whose element classes the JDBC introspector
 * does not know: elements are found in their families by kind and filled through the basic
 * interfaces. An element is created or got by name, which revives it when its family waits for
 * a sync, so what is read again stays and the rest is removed by the introspector.
 */
public class JdbcIntrospectorHelper {
  private final BasicModModel myModel;
  private final Dbms myDbms;

  public JdbcIntrospectorHelper(@NotNull BasicModModel model, @NotNull Dbms dbms) {
    myModel = model;
    myDbms = dbms;
  }

  public @NotNull BasicModModel getModel() {
    return myModel;
  }

  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  /** Records how the database stores names; a null casing (the driver can't tell) leaves the model's. */
  public void setCasing(@Nullable Casing casing) {
    if (casing != null) ((BasicModRoot)myModel.getRoot()).setDefaultCasing(casing);
  }

  private @NotNull BasicModElement root() {
    return (BasicModElement)myModel.getRoot();
  }

  /**
   * Whether the databases (catalogs) the driver reports are the model's schemas, as on MySQL:
   * the model has schemas and no databases under its root.
   */
  public boolean isSchemaDbMode() {
    return myDbms.isMysql() && root().familyOf(ObjectKind.SCHEMA) != null && root().familyOf(ObjectKind.DATABASE) == null;
  }

  /** The database of that name, created when new; null when the model has no databases. */
  public @Nullable BasicModDatabase createDatabase(@Nullable String name) {
    ModNamingFamily<BasicModDatabase> databases = JdbcIntrospectorLegacyModelUtils.familyOf(root(), ObjectKind.DATABASE);
    return databases == null ? null : databases.createOrGet(StringUtil.notNullize(name));
  }

  /** The schema, created when new, under the root or under its database. */
  public @Nullable BasicModSchema createSchema(@NotNull DatabaseMetaDataWrapper.Schema schema) {
    ModNamingFamily<BasicModSchema> schemas = JdbcIntrospectorLegacyModelUtils.familyOf(root(), ObjectKind.SCHEMA);
    if (schemas != null) {
      String name = isSchemaDbMode() && schema.schema.isEmpty() ? StringUtil.notNullize(schema.database) : schema.schema;
      return schemas.createOrGet(name);
    }
    BasicModDatabase database = createDatabase(schema.database);
    return database == null ? null : database.getSchemas().createOrGet(schema.schema);
  }

  /** The namespace whose name is the catalog of the schema's objects; null when the catalog is not the model's to say. */
  public @Nullable BasicModNamespace getDatabase(@NotNull BasicModSchema schema) {
    if (isSchemaDbMode()) return schema;
    BasicElement parent = schema.getParent();
    return parent instanceof BasicModDatabase && parent != myModel.getRoot() ? (BasicModDatabase)parent : null;
  }

  /** How the metadata calls name the schema. */
  public @NotNull DatabaseMetaDataWrapper.Schema asSchema(@NotNull BasicModSchema schema) {
    if (isSchemaDbMode()) return new DatabaseMetaDataWrapper.Schema("", schema.getName());
    BasicModNamespace database = getDatabase(schema);
    return new DatabaseMetaDataWrapper.Schema(schema.getName(), database == null ? null : database.getName());
  }

  public @NotNull DatabaseMetaDataWrapper.Table asTable(@NotNull BasicModTableOrView table) {
    BasicElement schema = table.getParent();
    DatabaseMetaDataWrapper.Schema s = schema instanceof BasicModSchema ? asSchema((BasicModSchema)schema)
                                                                       : new DatabaseMetaDataWrapper.Schema("", null);
    return new DatabaseMetaDataWrapper.Table(s, table.getName());
  }

  /** A table, view, sequence or synonym of the schema, of the kind its table type tells; skipped when the schema has no such kind. */
  public void createTable(@NotNull BasicModSchema schema, @NotNull DatabaseMetaDataWrapper.Table table) {
    ObjectKind kind = LegacyDeserializer.JdbcTableType.findByName(table.type).getKind();
    ModNamingFamily<BasicModNamedElement> family = JdbcIntrospectorLegacyModelUtils.familyOf(schema, kind);
    if (family == null) return;
    BasicModNamedElement element = family.createOrGet(table.name);
    element.setComment(StringUtil.nullize(table.comment));
    if (element instanceof BasicModTableOrView) {
      ((BasicModTableOrView)element).setSystem(table.type != null && StringUtil.containsIgnoreCase(table.type, "SYSTEM"));
    }
  }

  /** The columns of the table, as the group gives them; a table the model lacks takes none. */
  public void createColumns(@Nullable BasicModTableOrView table, @NotNull Iterator<DatabaseMetaDataWrapper.TableColumn> columns) {
    ModNamingFamily<BasicModNamedElement> family = JdbcIntrospectorLegacyModelUtils.familyOf(table, ObjectKind.COLUMN);
    while (columns.hasNext()) {
      DatabaseMetaDataWrapper.TableColumn column = columns.next();
      if (family == null || column.name == null) continue;
      BasicModNamedElement element = family.createOrGet(column.name);
      // an identity column's COLUMN_DEF tells how it is generated (Derby: GENERATED_BY_DEFAULT), it is no default
      fillTyped(element, column, column.position, column.autoIncrement ? null : column.def);
      element.setComment(StringUtil.nullize(column.comment));
      if (element instanceof BasicModTableColumn) ((BasicModTableColumn)element).setAutoInc(column.autoIncrement);
    }
  }

  private static void fillTyped(@NotNull BasicModElement element, @NotNull DatabaseMetaDataWrapper.TypedElement type, int position, @Nullable String def) {
    if (element instanceof BasicModArrangedElement) ((BasicModArrangedElement)element).setPosition((short)position);
    if (element instanceof BasicModTypedElement) {
      BasicModTypedElement typed = (BasicModTypedElement)element;
      typed.setDataType(makeDataType(StringUtil.notNullize(type.typeName), type.length, type.scale, type.typeSuffix, type.type));
      typed.setNotNull(!type.nullable);
      typed.setDefaultExpression(def);
    }
  }

  /**
   * The data type written as its name with the size where the type has one (character, binary
   * and decimal types: {@code VARCHAR(20)}, {@code DECIMAL(10,2)}), then the suffix.
   */
  public static @NotNull DataType makeDataType(@NotNull String typeName, int length, int scale, @Nullable String suffix, int jdbcType) {
    StringBuilder sb = new StringBuilder(typeName);
    boolean sized = switch (jdbcType) {
      case Types.CHAR, Types.VARCHAR, Types.NCHAR, Types.NVARCHAR, Types.BINARY, Types.VARBINARY, Types.DECIMAL, Types.NUMERIC -> true;
      default -> false;
    };
    if (sized && length > 0 && !typeName.contains("(")) {
      sb.append('(').append(length);
      if (scale > 0 && (jdbcType == Types.DECIMAL || jdbcType == Types.NUMERIC)) sb.append(',').append(scale);
      sb.append(')');
    }
    if (!StringUtil.isEmpty(suffix)) sb.append(' ').append(suffix);
    return DataType.of(sb.toString());
  }

  /** The keys of the table, one per group, their columns in key order. */
  public void createKeys(@NotNull BasicModTableOrView table,
                         @NotNull ClosableIt.GroupingIt<DatabaseMetaDataWrapper.TableKey, DatabaseMetaDataWrapper.TableKeyColumn> keys) {
    ModNamingFamily<BasicModKey> family = JdbcIntrospectorLegacyModelUtils.familyOf(table, ObjectKind.KEY);
    if (family == null) return;
    while (keys.hasNext()) {
      // the key is read from the group's first row, before walking the group refills the row buffers
      DatabaseMetaDataWrapper.TableKey key = keys.next();
      BasicModKey element = named(family, key.name, table.getName() + "_PK");
      element.setPrimary(key.primary);
      Map<Integer, String> columns = new TreeMap<>();
      for (DatabaseMetaDataWrapper.TableKeyColumn column : JBIterable.once(keys.groupIt())) {
        if (column.name != null) columns.put((int)column.position, column.name);
      }
      element.setColNames(new ArrayList<>(columns.values()));
    }
  }

  /** The foreign keys of the table, one per group. */
  public void createForeignKeys(@NotNull BasicModTableOrView table,
                                @NotNull ClosableIt.GroupingIt<DatabaseMetaDataWrapper.TableFKey, DatabaseMetaDataWrapper.TableFKeyColumn> keys) {
    ModNamingFamily<BasicModForeignKey> family = JdbcIntrospectorLegacyModelUtils.familyOf(table, ObjectKind.FOREIGN_KEY);
    if (family == null) return;
    while (keys.hasNext()) {
      // the key is read from the group's first row, before walking the group refills the row buffers
      DatabaseMetaDataWrapper.TableFKey key = keys.next();
      BasicModForeignKey element = named(family, key.name, table.getName() + "_" + key.targetTable.name + "_FK");
      element.setNameSurrogate(key.surrogateName || key.name == null);
      DatabaseMetaDataWrapper.Schema target = key.targetTable.schema;
      List<String> ref = new ArrayList<>();
      if (!StringUtil.isEmpty(target.schema)) ref.add(target.schema);
      ref.add(key.targetTable.name);
      element.setRefTableRef(BasicNameReference.create(ref));
      element.setOnUpdate(cascadeRule(key.updateRule));
      element.setOnDelete(cascadeRule(key.deleteRule));
      element.setDeferrable(key.deferrability != DatabaseMetaData.importedKeyNotDeferrable);
      element.setInitiallyDeferred(key.deferrability == DatabaseMetaData.importedKeyInitiallyDeferred);
      Map<Integer, String[]> columns = new TreeMap<>();
      for (DatabaseMetaDataWrapper.TableFKeyColumn column : JBIterable.once(keys.groupIt())) {
        columns.put((int)column.position, new String[]{column.name, column.targetName});
      }
      List<String> cols = new ArrayList<>();
      List<String> refCols = new ArrayList<>();
      for (String[] pair : columns.values()) {
        cols.add(StringUtil.notNullize(pair[0]));
        refCols.add(StringUtil.notNullize(pair[1]));
      }
      element.setColNames(cols);
      element.setRefColNames(refCols);
    }
  }

  private static @NotNull CascadeRule cascadeRule(short rule) {
    return switch (rule) {
      case DatabaseMetaData.importedKeyCascade -> CascadeRule.cascade;
      case DatabaseMetaData.importedKeySetNull -> CascadeRule.set_null;
      case DatabaseMetaData.importedKeySetDefault -> CascadeRule.set_default;
      case DatabaseMetaData.importedKeyRestrict -> CascadeRule.restrict;
      default -> CascadeRule.no_action;
    };
  }

  /** The indices of the table, one per group; statistics rows and unnamed indices are left out. */
  public void createIndices(@NotNull BasicModTableOrView table,
                            @NotNull ClosableIt.GroupingIt<DatabaseMetaDataWrapper.TableIndex, DatabaseMetaDataWrapper.TableIndexColumn> indices) {
    ModNamingFamily<BasicModIndex> family = JdbcIntrospectorLegacyModelUtils.familyOf(table, ObjectKind.INDEX);
    while (indices.hasNext()) {
      // the index is read from the group's first row, before walking the group refills the row buffers
      DatabaseMetaDataWrapper.TableIndex index = indices.next();
      if (family == null || index.name == null || index.type == DatabaseMetaData.tableIndexStatistic) continue;
      BasicModIndex element = family.createOrGet(index.name);
      element.setUnique(!index.nonUnique);
      element.setClustering(index.type == DatabaseMetaData.tableIndexClustered);
      element.setCondition(StringUtil.nullize(index.condition));
      Map<Integer, String> columns = new TreeMap<>();
      Set<String> reverse = new LinkedHashSet<>();
      for (DatabaseMetaDataWrapper.TableIndexColumn column : JBIterable.once(indices.groupIt())) {
        if (column.name == null) continue;
        columns.put((int)column.position, column.name);
        if (column.sorting == DasIndex.Sorting.DESCENDING) reverse.add(column.name);
      }
      element.setColNames(new ArrayList<>(columns.values()));
      element.setReverseColNames(reverse);
    }
  }

  // the element of that name, or, for a key the driver names not, one under a made-up name
  private static <T extends BasicModNamedElement> @NotNull T named(@NotNull ModNamingFamily<T> family, @Nullable String name, @NotNull String surrogate) {
    T element = family.createOrGet(StringUtil.notNullize(name, surrogate));
    element.setNameSurrogate(StringUtil.isEmpty(name));
    return element;
  }

  /** A routine of the schema; overloads (one name, several specific names) are one element. */
  public void createRoutine(@NotNull BasicModSchema schema, @NotNull DatabaseMetaDataWrapper.Routine routine) {
    ModNamingFamily<BasicModRoutine> family = JdbcIntrospectorLegacyModelUtils.familyOf(schema, ObjectKind.ROUTINE);
    if (family == null) return;
    BasicModRoutine element = family.createOrGet(routine.name);
    if (routine.kind != DasRoutine.Kind.NONE) element.setRoutineKind(routine.kind);
    element.setComment(StringUtil.nullize(routine.comment));
  }

  /** The arguments of the routine, as the group gives them; a routine the model lacks takes none. */
  public void createArguments(@Nullable BasicModRoutine routine, @NotNull Iterator<DatabaseMetaDataWrapper.RoutineArgument> arguments) {
    ModNamingFamily<BasicModArgument> family = JdbcIntrospectorLegacyModelUtils.familyOf(routine, ObjectKind.ARGUMENT);
    while (arguments.hasNext()) {
      DatabaseMetaDataWrapper.RoutineArgument argument = arguments.next();
      if (family == null) continue;
      BasicModArgument element = family.createOrGet(StringUtil.notNullize(argument.name));
      fillTyped(element, argument, argument.position, argument.def);
      if (argument.direction != null) element.setArgumentDirection(argument.direction);
      element.setComment(StringUtil.nullize(argument.comment));
    }
  }

  /** A user-defined type of the schema; skipped when the model has no object types there. */
  public void createUserDefinedType(@NotNull BasicModSchema schema, @NotNull DatabaseMetaDataWrapper.UserDefinedType type) {
    createType(schema, type.name, type.comment, ObjectKind.OBJECT_TYPE);
  }

  /** A type the driver lists, as an element of {@code kind}; skipped when the schema has no such kind. */
  public void createType(@NotNull BasicModSchema schema, @NotNull DatabaseMetaDataWrapper.Type type, @NotNull ObjectKind kind) {
    createType(schema, type.name, null, kind);
  }

  private static void createType(@NotNull BasicModSchema schema, @Nullable String name, @Nullable String comment, @NotNull ObjectKind kind) {
    ModNamingFamily<BasicModNamedElement> family = JdbcIntrospectorLegacyModelUtils.familyOf(schema, kind);
    if (family == null || StringUtil.isEmpty(name)) return;
    family.createOrGet(name).setComment(StringUtil.nullize(comment));
  }

  /** The attributes of a user-defined type, as the group gives them. */
  public void createUserDefinedTypeAttributes(@Nullable BasicModElement type, @NotNull Iterator<DatabaseMetaDataWrapper.UserDefinedTypeAttribute> attributes) {
    ModNamingFamily<BasicModNamedElement> family = JdbcIntrospectorLegacyModelUtils.familyOf(type, ObjectKind.OBJECT_ATTRIBUTE);
    while (attributes.hasNext()) {
      DatabaseMetaDataWrapper.UserDefinedTypeAttribute attribute = attributes.next();
      if (family == null || attribute.name == null) continue;
      BasicModNamedElement element = family.createOrGet(attribute.name);
      if (element instanceof BasicModArrangedElement) ((BasicModArrangedElement)element).setPosition((short)attribute.position);
      if (element instanceof BasicModTypedElement) {
        BasicModTypedElement typed = (BasicModTypedElement)element;
        typed.setDataType(makeDataType(StringUtil.notNullize(attribute.typeName), attribute.length, attribute.scale, null, attribute.type));
        typed.setNotNull(!attribute.nullable);
        typed.setDefaultExpression(attribute.def);
      }
      element.setComment(StringUtil.nullize(attribute.comment));
    }
  }

  public @NotNull RoutineMap createRoutineMap() {
    return new RoutineMap();
  }

  /** The model's routines by name (and package), for putting their arguments in place. */
  public static class RoutineMap {
    private final Map<String, BasicModRoutine> myRoutines = new HashMap<>();

    public void put(@NotNull BasicModRoutine routine) {
      BasicElement parent = routine.getParent();
      String pkg = parent != null && parent.getKind() == ObjectKind.PACKAGE ? parent.getName() : null;
      myRoutines.put(key(pkg, routine.getName()), routine);
    }

    public @Nullable BasicModRoutine get(@NotNull DatabaseMetaDataWrapper.Routine routine) {
      return myRoutines.get(key(routine.pkg, routine.name));
    }

    /** The kind of the model's routine that the metadata's routine is; null for one the model lacks. */
    public @Nullable DasRoutine.Kind guessType(@NotNull DatabaseMetaDataWrapper.Routine routine) {
      BasicModRoutine known = get(routine);
      return known == null ? null : known.getRoutineKind();
    }

    private static String key(@Nullable String pkg, @NotNull String name) {
      return pkg == null ? name : pkg + "." + name;
    }
  }
}
