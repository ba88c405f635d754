/*
 * Turns a tree of Oracle plan rows into the generic plan model by walking it top-down: parseModel
 * opens an outer frame, parseStatement builds the statement node, and parseSubPlans and parsePlan
 * recurse into the children. Each level pairs one openNode call with one closeNode call, so every
 * frame closes around the nodes its children made. A row's node type comes from its OPERATION text
 * through three static tables. Statement rows use their own table, other rows use a coarse
 * operation table, and a second lookup on (type, OPTIONS) can refine that type. Cost, cardinality
 * and object fields are read straight from each row's MetaData.
 */
package com.intellij.database.dialects.oracle.plan;

import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.plan.MetaNode;
import com.intellij.database.plan.PlanModel;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ObjectUtils;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the model from OraRawPlanData, whose plan field holds the row tree.
 */
public class OraPlanModelBuilder extends AbstractPlanModelBuilder<OraRawPlanData, MetaNode<OraRawPlanData.MetaData>> {
  public OraPlanModelBuilder() {
    // Declares the STARTUP_COST feature to the base builder.
    super(EnumSet.of(PlanModel.Feature.STARTUP_COST));
  }

  /**
   * Maps the exact OPERATION text of a non-statement row to a coarse node type. Operations not
   * listed become UNKNOWN in parsePlan, the same as the entries mapped to UNKNOWN explicitly.
   */
  private final static Map<String, PlanModel.NodeType> TYPE_MAPPING = new HashMap<>();
  /**
   * Maps the OPERATION text of the statement row. Any other text falls back to STATEMENT in
   * parseStatement.
   */
  private final static Map<String, PlanModel.NodeType> STATEMENT_MAPPING = new HashMap<>();
  /**
   * Refines a coarse type by the row's OPTIONS text, one step only. For example, "TABLE ACCESS"
   * with "FULL" goes ACCESS to SEQ_SCAN, while "TABLE ACCESS" with "BY INDEX ROWID" stops at
   * INDEX_SCAN and is not refined again.
   */
  private final static Map<Pair<PlanModel.NodeType, String>, PlanModel.NodeType> SUB_MAPPING = new HashMap<>();

  static {
    TYPE_MAPPING.put("AND-EQUAL", PlanModel.NodeType.SET_OP);
    TYPE_MAPPING.put("BITMAP", PlanModel.NodeType.BITMAP_INDEX_SCAN);
    TYPE_MAPPING.put("CONNECT BY", PlanModel.NodeType.TRANSFORM);
    TYPE_MAPPING.put("CONCATENATION", PlanModel.NodeType.UNION_ALL);
    TYPE_MAPPING.put("COUNT", PlanModel.NodeType.TRANSFORM);
    TYPE_MAPPING.put("DOMAIN INDEX", PlanModel.NodeType.INDEX_SCAN);
    TYPE_MAPPING.put("FILTER", PlanModel.NodeType.FILTER);
    TYPE_MAPPING.put("FIRST ROW", PlanModel.NodeType.TRANSFORM);
    TYPE_MAPPING.put("FOR UPDATE", PlanModel.NodeType.LOCK_ROWS);
    TYPE_MAPPING.put("HASH", PlanModel.NodeType.GROUP_BY);
    TYPE_MAPPING.put("HASH JOIN", PlanModel.NodeType.HASH_JOIN);
    TYPE_MAPPING.put("INDEX", PlanModel.NodeType.INDEX_SCAN);
    TYPE_MAPPING.put("INLIST ITERATOR", PlanModel.NodeType.UNKNOWN);
    TYPE_MAPPING.put("INTERSECTION", PlanModel.NodeType.INTERSECT);
    TYPE_MAPPING.put("LOAD AS SELECT", PlanModel.NodeType.DIRECT_LOAD);
    TYPE_MAPPING.put("MERGE JOIN", PlanModel.NodeType.MERGE_JOIN);
    TYPE_MAPPING.put("MAT_VIEW REWRITE ACCESS", PlanModel.NodeType.ACCESS);
    TYPE_MAPPING.put("MINUS", PlanModel.NodeType.EXCEPT);
    TYPE_MAPPING.put("NESTED LOOPS", PlanModel.NodeType.NESTED_LOOPS);
    TYPE_MAPPING.put("PARTITION", PlanModel.NodeType.UNKNOWN);
    TYPE_MAPPING.put("PX ITERATOR", PlanModel.NodeType.UNKNOWN);
    TYPE_MAPPING.put("PX COORDINATOR", PlanModel.NodeType.UNKNOWN);
    TYPE_MAPPING.put("PX PARTITION", PlanModel.NodeType.UNKNOWN);
    TYPE_MAPPING.put("PX RECEIVE", PlanModel.NodeType.UNKNOWN);
    TYPE_MAPPING.put("PX SEND", PlanModel.NodeType.UNKNOWN);
    TYPE_MAPPING.put("REMOTE", PlanModel.NodeType.ACCESS);
    TYPE_MAPPING.put("SEQUENCE", PlanModel.NodeType.ACCESS);
    TYPE_MAPPING.put("SORT", PlanModel.NodeType.SORT);
    TYPE_MAPPING.put("TABLE ACCESS", PlanModel.NodeType.ACCESS);
    TYPE_MAPPING.put("TEMP TABLE TRANSFORMATION", PlanModel.NodeType.TEMPORARY);
    TYPE_MAPPING.put("UNION-ALL", PlanModel.NodeType.UNION_ALL);
    TYPE_MAPPING.put("UNION", PlanModel.NodeType.UNION);
    TYPE_MAPPING.put("VIEW", PlanModel.NodeType.ACCESS);
    TYPE_MAPPING.put("FAST DUAL", PlanModel.NodeType.VALUE);


    // Keys use the coarse type, not the operation, so "DOMAIN INDEX" rows get the same INDEX_SCAN
    // refinements as "INDEX" rows. An option with no entry, such as "RANGE SCAN" on an index,
    // keeps the coarse type.
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.ACCESS, "FULL"), PlanModel.NodeType.SEQ_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.ACCESS, "BY ROWID RANGE"), PlanModel.NodeType.ROWID_ACCESS);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.ACCESS, "SAMPLE BY ROWID RANGE"), PlanModel.NodeType.ROWID_ACCESS);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.ACCESS, "BY USER ROWID"), PlanModel.NodeType.ROWID_ACCESS);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.ACCESS, "BY INDEX ROWID"), PlanModel.NodeType.INDEX_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.ACCESS, "BY GLOBAL INDEX ROWID"), PlanModel.NodeType.INDEX_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.ACCESS, "BY LOCAL INDEX ROWID"), PlanModel.NodeType.INDEX_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.INDEX_SCAN, "UNIQUE SCAN"), PlanModel.NodeType.UNIQUE_INDEX_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.INDEX_SCAN, "FULL SCAN"), PlanModel.NodeType.FULL_INDEX_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.INDEX_SCAN, "FULL SCAN DESCENDING"), PlanModel.NodeType.FULL_INDEX_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.INDEX_SCAN, "FAST FULL SCAN"), PlanModel.NodeType.FULL_INDEX_SCAN);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.SORT, "UNIQUE"), PlanModel.NodeType.SORT_UNIQUE);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.SORT, "GROUP BY"), PlanModel.NodeType.GROUP_BY);
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.SORT, "ORDER BY"), PlanModel.NodeType.ORDER_BY);
    // Any operation that mapped to UNKNOWN, listed or not, becomes SORT when its options are
    // "SORT".
    SUB_MAPPING.put(Pair.create(PlanModel.NodeType.UNKNOWN, "SORT"), PlanModel.NodeType.SORT);


    STATEMENT_MAPPING.put("SELECT STATEMENT", PlanModel.NodeType.SELECT);
    STATEMENT_MAPPING.put("INSERT STATEMENT", PlanModel.NodeType.INSERT);
    STATEMENT_MAPPING.put("UPDATE STATEMENT", PlanModel.NodeType.UPDATE);
    STATEMENT_MAPPING.put("DELETE STATEMENT", PlanModel.NodeType.DELETE);
  }


  @Override
  public @NotNull OraRawPlanData createData() {
    return new OraRawPlanData();
  }

  @Override
  protected void parseData() {
    // myData.plan is the tree built by one of OraRawPlanData's load methods.
    parseModel(myData.plan);
  }

  /**
   * Outer frame for the whole plan. It is closed with a ROOT node, so the statement node ends up
   * inside the ROOT node.
   */
  private void parseModel(@NotNull MetaNode<OraRawPlanData.MetaData> root) throws PlanRetrievalException {
    openNode(null);
    parseStatement(root);
    closeNode(new PlanModel.GenericNode(PlanModel.NodeType.ROOT, null));
  }

  @Override
  protected @NotNull String parseRawDescription(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // String concatenation prints a null cost as "null".
    return "cpu_cost = " + element.data.cpuCost + ", io_cost = " + element.data.ioCost;
  }

  @Override
  protected @Nullable String parseAccessRelation(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // Gives the object name only when the object type starts with "table", ignoring case. Index
    // rows give null here and are reported by parseAccessIndex instead.
    return element.data.objectType != null && StringUtil.startsWithIgnoreCase(element.data.objectType, "table") ? element.data.objectName : null;
  }

  @Override
  protected @Nullable BigDecimal parsePlanNumRows(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // The row's CARDINALITY is used as the estimated row count, and may be null.
    return element.data.cardinality;
  }

  @Override
  protected @Nullable String parseAccessIndex(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    return element.data.objectType != null && StringUtil.startsWithIgnoreCase(element.data.objectType, "index") ? element.data.objectName : null;
  }

  @Override
  protected void parsePlan(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    openNode(null);
    parseSubPlans(element);
    PlanModel.NodeType nodeType = TYPE_MAPPING.get(element.data.operation);
    if (nodeType == null) nodeType = PlanModel.NodeType.UNKNOWN;
    // A refined type from SUB_MAPPING wins; otherwise the coarse type stays.
    nodeType = ObjectUtils.chooseNotNull(SUB_MAPPING.get(Pair.create(nodeType, element.data.options)), nodeType);
    // The label is the operation followed by the options when present, e.g. "INDEX" plus "UNIQUE
    // SCAN" gives "INDEX UNIQUE SCAN". A null operation gives an empty start.
    String options = StringUtil.notNullize(element.data.operation) + (StringUtil.isEmpty(element.data.options) ? "" : " " + element.data.options);
    PlanModel.GenericNode node = createNode(element, nodeType, options);
    closeNode(node);
  }

  @Override
  protected void parseSubPlans(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // Children are visited in list order; load from the database has already sorted them by
    // POSITION.
    for (MetaNode<OraRawPlanData.MetaData> metaNode : element.children) {
      parsePlan(metaNode);
    }
  }

  @Override
  protected void parseStatement(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    openNode(null);
    PlanModel.NodeType nodeType = STATEMENT_MAPPING.get(element.data.operation);
    if (nodeType == null) nodeType = PlanModel.NodeType.STATEMENT;
    // A label is passed only for unmapped statements, so their original operation text stays
    // visible. The four mapped kinds get a null label.
    PlanModel.GenericNode node = createNode(element, nodeType, nodeType == PlanModel.NodeType.STATEMENT ? element.data.operation : null);
    parseSubPlans(element);
    closeNode(node);
  }

  @Override
  protected @Nullable Double parseTotalCost(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // COST becomes the total cost; a null cost stays null.
    return element.data.cost == null ? null : element.data.cost.doubleValue();
  }

  @Override
  protected @Nullable Double parseStartupCost(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // No startup cost is derived from the plan rows.
    return null;
  }

  @Override
  protected boolean parseSubqueryCorrelated(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // Subqueries are never marked correlated.
    return false;
  }

  @Override
  protected boolean parseSubqueryScalar(@NotNull MetaNode<OraRawPlanData.MetaData> element) {
    // Subqueries are never marked scalar.
    return false;
  }
}
