package com.intellij.database.plan;

import java.util.stream.Collectors;

/** Writes a plan tree in one line: type, relation after a colon, children in parentheses. */
public final class PlanTrees {
  private PlanTrees() {
  }

  public static String tree(PlanModel.GenericNode node) {
    // Only access nodes with a relation add it, as in SEQ_SCAN:b.
    String relation = node instanceof PlanModel.GenericAccessNode access && access.getRelation() != null ? ":" + access.getRelation() : "";
    String children = node.getChildren().stream().map(PlanTrees::tree).collect(Collectors.joining(", "));
    // Leaves print with no parentheses, e.g. ROOT(SELECT(SEQ_SCAN:b, INDEX_SCAN:a)).
    return node.getType() + relation + (children.isEmpty() ? "" : "(" + children + ")");
  }
}
