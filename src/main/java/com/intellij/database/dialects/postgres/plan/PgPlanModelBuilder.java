/*
 * Turns PostgreSQL's JSON explain output into a tree of plan nodes. parseData opens a root node,
 * parseStatement opens a statement node, and parsePlan recurses through each node's children
 * before closing it, so every node is closed after all the nodes below it. The two maps turn node
 * type and operation strings into plan node types, and the other overrides read costs, rows,
 * relation, index and condition text from each node.
 */
package com.intellij.database.dialects.postgres.plan;

import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.plan.PlanModel;
import com.intellij.database.plan.PlanRetrievalException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the plan model from PostgreSQL's EXPLAIN (FORMAT JSON): an array holding one object whose
 * "Plan" is the top plan node; each node names its "Node Type", costs and rows, and holds the
 * nodes below it in "Plans".
 */
public class PgPlanModelBuilder extends AbstractPlanModelBuilder<PgRawPlanData, JSONObject> {
  /**
   * Node Type strings to plan node types; several strings may share one type, and any string not
   * listed becomes UNKNOWN in parsePlan.
   */
  private static final Map<String, PlanModel.NodeType> TYPE_MAPPING = new HashMap<>();
  /**
   * Operation names of a ModifyTable node; parseStatement reads this map only for the top node.
   */
  private static final Map<String, PlanModel.NodeType> OPERATION_MAPPING = new HashMap<>();
  /** The node keys that hold conditions, in the order they are shown in the raw description. */
  private static final String[] CONDITIONS = {"Hash Cond", "Merge Cond", "Join Filter", "Index Cond", "Recheck Cond", "Filter"};

  static {
    TYPE_MAPPING.put("Seq Scan", PlanModel.NodeType.SEQ_SCAN);
    TYPE_MAPPING.put("Index Scan", PlanModel.NodeType.INDEX_SCAN);
    // Index Only Scan is shown as a plain index scan.
    TYPE_MAPPING.put("Index Only Scan", PlanModel.NodeType.INDEX_SCAN);
    TYPE_MAPPING.put("Bitmap Index Scan", PlanModel.NodeType.BITMAP_INDEX_SCAN);
    TYPE_MAPPING.put("Bitmap Heap Scan", PlanModel.NodeType.ACCESS);
    TYPE_MAPPING.put("Tid Scan", PlanModel.NodeType.ROWID_ACCESS);
    TYPE_MAPPING.put("Subquery Scan", PlanModel.NodeType.SUBQUERY);
    TYPE_MAPPING.put("Nested Loop", PlanModel.NodeType.NESTED_LOOPS);
    TYPE_MAPPING.put("Hash Join", PlanModel.NodeType.HASH_JOIN);
    TYPE_MAPPING.put("Merge Join", PlanModel.NodeType.MERGE_JOIN);
    TYPE_MAPPING.put("Sort", PlanModel.NodeType.SORT);
    TYPE_MAPPING.put("Aggregate", PlanModel.NodeType.GROUP_BY);
    TYPE_MAPPING.put("Unique", PlanModel.NodeType.UNIQUE);
    TYPE_MAPPING.put("Append", PlanModel.NodeType.UNION_ALL);
    TYPE_MAPPING.put("SetOp", PlanModel.NodeType.SET_OP);
    TYPE_MAPPING.put("LockRows", PlanModel.NodeType.LOCK_ROWS);
    TYPE_MAPPING.put("Materialize", PlanModel.NodeType.TEMPORARY);
    TYPE_MAPPING.put("Result", PlanModel.NodeType.VALUE);
    // Hash has no type of its own and maps to the generic OPERATION.
    TYPE_MAPPING.put("Hash", PlanModel.NodeType.OPERATION);

    OPERATION_MAPPING.put("Insert", PlanModel.NodeType.INSERT);
    OPERATION_MAPPING.put("Update", PlanModel.NodeType.UPDATE);
    OPERATION_MAPPING.put("Delete", PlanModel.NodeType.DELETE);
  }

  public PgPlanModelBuilder() {
    // An empty feature set: this builder declares no optional plan features.
    super(EnumSet.noneOf(PlanModel.Feature.class));
  }

  @Override
  public @NotNull PgRawPlanData createData() {
    return new PgRawPlanData();
  }

  @Override
  protected void parseData() {
    JSONObject statement;
    try {
      // The output is an array; only its first object, the statement, is read.
      statement = new JSONArray(myData.json).getJSONObject(0);
    }
    catch (JSONException e) {
      unsupportedFormat(e, null);
      // Stops here so no node is opened for output that failed to parse.
      return;
    }
    // The root node opened here is closed only after the whole statement below it has been parsed.
    openNode(null);
    parseStatement(statement);
    closeNode(new PlanModel.GenericNode(PlanModel.NodeType.ROOT, null));
  }

  @Override
  protected void parseStatement(@NotNull JSONObject statement) {
    JSONObject plan = statement.optJSONObject("Plan");
    if (plan == null) unsupportedFormat("no Plan");
    openNode(null);
    parsePlan(plan);
    // A data-changing statement has a ModifyTable node on top that names the operation.
    PlanModel.NodeType type = "ModifyTable".equals(plan.optString("Node Type")) ? OPERATION_MAPPING.get(plan.optString("Operation")) : PlanModel.NodeType.SELECT;
    closeNode(createNode(null, type == null ? PlanModel.NodeType.STATEMENT : type, null));
  }

  @Override
  protected void parsePlan(@NotNull JSONObject plan) {
    // When openNode returns false, the node and all its children are skipped.
    if (!openNode(plan)) return;
    // Children are parsed before this node is closed, so they are closed first.
    parseSubPlans(plan);
    String nodeType = plan.optString("Node Type");
    PlanModel.NodeType type = TYPE_MAPPING.get(nodeType);
    // The raw Node Type string is passed to createNode as well, alongside the mapped or UNKNOWN
    // type.
    closeNode(createNode(plan, type == null ? PlanModel.NodeType.UNKNOWN : type, nodeType));
  }

  @Override
  protected void parseSubPlans(@NotNull JSONObject plan) {
    JSONArray plans = plan.optJSONArray("Plans");
    if (plans == null) return;
    // Children are parsed in their array order.
    for (int i = 0; i < plans.length(); i++) {
      JSONObject child = plans.optJSONObject(i);
      if (child == null) unsupportedFormat("a plan that is no object");
      parsePlan(child);
    }
  }

  @Override
  protected @NotNull String parseRawDescription(@NotNull JSONObject plan) {
    StringBuilder sb = new StringBuilder();
    // Example: Hash Cond "(a = b)" and Filter "(x > 1)" give "Hash Cond: (a = b), Filter: (x >
    // 1)"; a node with none of the keys gives an empty string.
    for (String key : CONDITIONS) {
      // optString with a null fallback gives null for a missing key, so absent conditions are
      // skipped.
      String condition = plan.optString(key, null);
      if (condition == null) continue;
      if (sb.length() > 0) sb.append(", ");
      sb.append(key).append(": ").append(condition);
    }
    return sb.toString();
  }

  @Override
  protected @Nullable String parseAccessRelation(@NotNull JSONObject plan) {
    // Relation Name first, then Subquery Name, else null.
    return plan.optString("Relation Name", plan.optString("Subquery Name", null));
  }

  @Override
  protected @Nullable String parseAccessIndex(@NotNull JSONObject plan) {
    return plan.optString("Index Name", null);
  }

  @Override
  protected @Nullable BigDecimal parsePlanNumRows(@NotNull JSONObject plan) {
    return optBig(plan, "Plan Rows", null);
  }

  @Override
  protected @Nullable Double parseTotalCost(@NotNull JSONObject plan) {
    return cost(plan, "Total Cost");
  }

  @Override
  protected @Nullable Double parseStartupCost(@NotNull JSONObject plan) {
    return cost(plan, "Startup Cost");
  }

  private static @Nullable Double cost(@NotNull JSONObject plan, @NotNull String key) {
    // A missing cost stays null rather than becoming zero.
    BigDecimal cost = optBig(plan, key, null);
    return cost == null ? null : cost.doubleValue();
  }

  /** A subplan is run again for each row of its outer query, an init plan only once. */
  @Override
  protected boolean parseSubqueryCorrelated(@NotNull JSONObject plan) {
    return "SubPlan".equals(plan.optString("Parent Relationship"));
  }

  @Override
  protected boolean parseSubqueryScalar(@NotNull JSONObject plan) {
    // No node is ever reported as a scalar subquery.
    return false;
  }
}
