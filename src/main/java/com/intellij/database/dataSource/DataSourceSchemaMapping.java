package com.intellij.database.dataSource;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.TreePattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** Which namespaces of a data source's model a scope pattern names. */
public final class DataSourceSchemaMapping {
  private DataSourceSchemaMapping() {
  }

  /**
   * Whether {@code element} lies in what {@code pattern} names: its database and schema (those of
   * them it has) match a path of the pattern's nodes. A database level that the model lacks is
   * passed over, and a pattern node with no children takes in everything below what it names.
   */
  public static boolean matches(@NotNull TreePattern pattern, @NotNull BasicElement element) {
    BasicDatabase database = DasUtil.getParentOfClass(element, BasicDatabase.class, false);
    BasicSchema schema = DasUtil.getParentOfClass(element, BasicSchema.class, false);
    // Either may be null when the element has no such parent.
    return matches(pattern.roots, database, schema);
  }

  private static boolean matches(@NotNull List<TreePattern.Node> nodes, @Nullable BasicDatabase database, @Nullable BasicSchema schema) {
    for (TreePattern.Node node : nodes) {
      if (node.kind == ObjectKind.DATABASE) {
        // The model has no database level, so the schema is looked for among this node's children.
        if (database == null) {
          // A child naming a database can't match here, since the database passed down is null.
          if (matches(node.children, null, schema)) return true;
          continue;
        }
        if (!nameMatches(node, database)) continue;
        // With no schema to check, or a node that names its whole database, the database match is
        // enough; otherwise one of the node's children must match the schema.
        if (schema == null || node.children.isEmpty() || matches(node.children, null, schema)) return true;
      }
      else if (node.kind == ObjectKind.SCHEMA) {
        // A schema node at the top matches the schema whatever database the element is in.
        if (schema != null && nameMatches(node, schema)) return true;
      }
    }
    return false;
  }

  // the root that is its model's one database is the current one
  private static boolean nameMatches(@NotNull TreePattern.Node node, @NotNull BasicNamespace namespace) {
    // A node with no name stands for the current namespace.
    if (node.name == null) return namespace.isCurrent() || namespace instanceof BasicRoot;
    return node.name.equals(namespace.getName());
  }
}
