package com.intellij.sql.dialects;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.model.RawConnectionConfig;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode;
import com.intellij.database.util.TreePatternUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the patterns of where unqualified names in SQL code look (the imports): from the data
 * source's current database and schema, plus the namespaces every name sees (pg_catalog, dbo …).
 */
public final class SqlImportUtil {
  /** The first step of an import path: the data source itself, which a pattern's roots stand under. */
  public static final ObjectKind DATA_SOURCE = ObjectKind.ROOT;

  private SqlImportUtil() {
  }

  /** The group as an array; empty for null. */
  public static TreePatternNode.Group @NotNull [] optAr(@Nullable TreePatternNode.Group group) {
    // Lets a nullable group fill a varargs children parameter without adding a null entry.
    return group == null ? TreePatternNode.NO_GROUPS : new TreePatternNode.Group[]{group};
  }

  /** The group of the name and kind; null for a null name. */
  public static @Nullable TreePatternNode.Group createNodeIfNotNull(@Nullable ObjectName name, @NotNull ObjectKind kind) {
    return TreePatternUtils.create(name, kind);
  }

  /**
   * The database of that name (the current one where no name is known and a data source is),
   * holding the schemas; null where neither a name nor a data source is known.
   */
  public static @Nullable TreePatternNode.Group createPositiveDatabase(boolean noDataSource, @Nullable ObjectName dbName,
                                                                       TreePatternNode.Group @Nullable ... schemas) {
    // Null schemas are dropped, so schemas of unknown names vanish from the group.
    TreePatternNode.Group[] children = schemas == null ? TreePatternNode.NO_GROUPS : nonNull(schemas);
    if (dbName != null) return TreePatternUtils.create(dbName, ObjectKind.DATABASE, children);
    // With no name but a data source, empty names stand for its current database; with neither,
    // there is nothing to point at.
    return noDataSource ? null : TreePatternUtils.create(List.of(), ObjectKind.DATABASE, children);
  }

  /** The groups of the data sources named (a pattern stands for one data source: its databases). */
  public static TreePatternNode.Group @NotNull [] createDataSources(ObjectName @Nullable [] dsNames, TreePatternNode.Group @NotNull [] databases) {
    // The result holds no nulls.
    return nonNull(databases);
  }

  /** The names of the data source, as qualifiers name it; null for none. */
  public static ObjectName @Nullable [] getRealDsNames(@Nullable DbDataSource dataSource) {
    return dataSource == null ? null : new ObjectName[]{ObjectName.quoted(dataSource.getName())};
  }

  /** The connection settings of the data source; null where it has none (the data sources here carry no connection). */
  public static @Nullable RawConnectionConfig getConnectionConfig(@Nullable DbDataSource dataSource) {
    return null;
  }

  /**
   * The pattern with the namespaces of the names added at the end of the path (its kinds from the
   * data source down): under every node of the path's kinds, first (searched before the others)
   * or last.
   */
  public static @NotNull TreePattern addObjectsByPath(@NotNull TreePattern pattern, ObjectName @Nullable [] dsNames,
                                                      @NotNull List<ObjectName> names, boolean first, ObjectKind @NotNull ... path) {
    List<ObjectKind> kinds = new ArrayList<>(Arrays.asList(path));
    // A pattern's roots already stand under the data source, so a leading DATA_SOURCE step is
    // skipped; the remaining kinds are matched from the roots down.
    if (!kinds.isEmpty() && kinds.get(0) == DATA_SOURCE) kinds.remove(0);
    // A path of only the data source, or no path at all, leaves the pattern unchanged.
    if (kinds.isEmpty()) return pattern;
    return new TreePattern(add(pattern.roots, kinds, names, first));
  }

  /**
   * Returns new lists with the names added below the nodes matching the kinds; the inputs never
   * change, since nodes are immutable.
   */
  private static List<TreePattern.Node> add(List<TreePattern.Node> nodes, List<ObjectKind> kinds, List<ObjectName> names, boolean first) {
    ObjectKind kind = kinds.get(0);
    if (kinds.size() == 1) {
      List<TreePattern.Node> added = new ArrayList<>();
      for (ObjectName name : names) {
        // A name already present as a named node of the kind isn't added again; nodes for the
        // current namespace (null name) never count as present.
        if (nodes.stream().noneMatch(n -> n.kind == kind && n.name != null && name.matches(n.name))) {
          added.add(new TreePattern.Node(kind, name.name, List.of()));
        }
      }
      // With first set, the new nodes come ahead of the old ones, so they are searched before
      // them.
      List<TreePattern.Node> result = new ArrayList<>(first ? added : nodes);
      result.addAll(first ? nodes : added);
      return result;
    }
    List<TreePattern.Node> result = new ArrayList<>();
    for (TreePattern.Node node : nodes) {
      // Only nodes of the step's kind are descended into and rebuilt; others are kept as they are,
      // so with no node of that kind nothing is added. The path (DATA_SOURCE, DATABASE, SCHEMA)
      // with names [s] adds schema s under every database root that lacks it.
      result.add(node.kind == kind ? new TreePattern.Node(node.kind, node.name, add(node.children, kinds.subList(1, kinds.size()), names, first)) : node);
    }
    return result;
  }

  static TreePatternNode.Group @NotNull [] nonNull(TreePatternNode.Group @NotNull [] groups) {
    // Drops the nulls that the creators give for unknown names.
    return Arrays.stream(groups).filter(g -> g != null).toArray(TreePatternNode.Group[]::new);
  }
}
