package com.intellij.database.util;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** The pieces a {@link TreePattern} is built from: groups of namespaces of one kind, each with the groups inside them. */
public final class TreePatternNode {
  /**
   * A shared empty array for groups without children; being empty, nothing can be changed through
   * it.
   */
  public static final Group[] NO_GROUPS = new Group[0];

  private TreePatternNode() {
  }

  /** The namespaces of one kind with these names (none: the current one), and what the pattern names inside each. */
  public static final class Group {
    public final @NotNull ObjectKind kind;
    public final @NotNull List<ObjectName> names;
    public final Group @NotNull [] children;

    /**
     * The names are copied, but the children array is kept as given and may hold nulls, which
     * toNodes skips.
     */
    public Group(@NotNull ObjectKind kind, @NotNull List<ObjectName> names, Group @NotNull [] children) {
      this.kind = kind;
      this.names = List.copyOf(names);
      this.children = children;
    }

    /** The pattern's nodes of this group: one per name, or the current namespace's. */
    public @NotNull List<TreePattern.Node> toNodes() {
      List<TreePattern.Node> children = toNodes(this.children);
      List<TreePattern.Node> result = new ArrayList<>();
      // No names means the current namespace: one node with a null name. Names [a, b] give two
      // nodes built from the same child groups.
      if (names.isEmpty()) result.add(new TreePattern.Node(kind, null, children));
      for (ObjectName name : names) result.add(new TreePattern.Node(kind, name.name, children));
      return result;
    }

    static @NotNull List<TreePattern.Node> toNodes(Group @NotNull [] groups) {
      List<TreePattern.Node> result = new ArrayList<>();
      for (Group group : groups) {
        // Null groups, as TreePatternUtils.create gives for a null name, are dropped along with
        // everything they would hold.
        if (group != null) result.addAll(group.toNodes());
      }
      return result;
    }
  }
}
