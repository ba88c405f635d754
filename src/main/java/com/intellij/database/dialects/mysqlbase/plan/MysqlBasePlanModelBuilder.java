/*
 * Turns the rows of a MySQL-style EXPLAIN table into the base builder's plan tree. parseData first
 * records where the id lists of UNION RESULT rows break into runs of consecutive ids.
 * parseStructure then groups rows by select id into MetaNode lists, wraps rows in sort and
 * temporary nodes taken from the Extra column, links derived tables, unions and scalar subqueries,
 * and joins several rows of one id under a nested-loops node. parsePlan walks the resulting
 * MetaNode tree depth first, children before parent, and the parse* overrides read each node's row
 * through its rowId, where -1 means the node has no row.
 */
package com.intellij.database.dialects.mysqlbase.plan;

import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.plan.PlanModel;

import gnu.trove.TIntArrayList;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntObjectHashMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MysqlBasePlanModelBuilder extends AbstractPlanModelBuilder<MysqlBaseRawPlanData, MysqlBasePlanModelBuilder.MetaNode> {
  /**
   * Maps the EXPLAIN type column (the access method) to a plan node kind; types missing here are
   * resolved in parsePlan.
   */
  private static final Map<String, PlanModel.NodeType> TYPE_MAPPING = new HashMap<>();
  /**
   * Keyed by whole Extra clauses as split on "; " in expandStructure, so only exact clause text
   * matches.
   */
  private static final Map<String, PlanModel.NodeType> EXTRA_MAPPING = new HashMap<>();
  /**
   * Matches union tables such as "<union1,2>" or "<union1,2,...>"; group 1 is the comma list,
   * where "..." stands for ids left out between neighbours or at the end.
   */
  private static final Pattern UNION_RESULT_PATTERN = Pattern.compile("<union(\\d+(,(\\d+|\\.\\.\\.))*)>");
  /**
   * Matches derived-table names such as "<derived2>"; group 1 is the select id of the block
   * producing the table.
   */
  private static final Pattern DERIVED_PATTERN = Pattern.compile("<derived(\\d+)>");

  static {
    TYPE_MAPPING.put("system", PlanModel.NodeType.VALUE);
    TYPE_MAPPING.put("const", PlanModel.NodeType.UNIQUE_INDEX_SCAN);
    TYPE_MAPPING.put("eq_ref", PlanModel.NodeType.UNIQUE_INDEX_SCAN);
    TYPE_MAPPING.put("ref", PlanModel.NodeType.UNIQUE_INDEX_SCAN);
    TYPE_MAPPING.put("fulltext", PlanModel.NodeType.INDEX_SCAN);
    TYPE_MAPPING.put("ref_or_null", PlanModel.NodeType.UNIQUE_INDEX_SCAN);
    TYPE_MAPPING.put("index_merge", PlanModel.NodeType.BITMAP_INDEX_SCAN);
    TYPE_MAPPING.put("unique_subquery", PlanModel.NodeType.UNIQUE_INDEX_SCAN);
    TYPE_MAPPING.put("index_subquery", PlanModel.NodeType.INDEX_SCAN);
    TYPE_MAPPING.put("range", PlanModel.NodeType.INDEX_SCAN);
    TYPE_MAPPING.put("index", PlanModel.NodeType.FULL_INDEX_SCAN);
    TYPE_MAPPING.put("ALL", PlanModel.NodeType.SEQ_SCAN);

    EXTRA_MAPPING.put("Using filesort", PlanModel.NodeType.SORT);
    EXTRA_MAPPING.put("Using temporary", PlanModel.NodeType.TEMPORARY);
  }

  public MysqlBasePlanModelBuilder() {
    super(EnumSet.of(PlanModel.Feature.TOTAL_COST, PlanModel.Feature.STARTUP_COST));
  }

  @Override
  @NotNull
  public MysqlBaseRawPlanData createData() {
    return new MysqlBaseRawPlanData();
  }

  @Override
  protected void parseData() {
    // register the contiguous id ranges of every union so that `...` in union result tables can be resolved later
    for (MysqlBaseRawPlanData.PlanRow row : myData.rows) {
      if (!"UNION RESULT".equals(row.selectType)) continue;
      Matcher matcher = UNION_RESULT_PATTERN.matcher(row.table);
      if (!matcher.matches()) continue;
      String[] sids = matcher.group(1).split(",");
      if (sids.length == 0) continue;
      int cur = Integer.parseInt(sids[0]);
      // Splits the list into runs of consecutive ids and slices at the first id of each, with
      // "..." counting as a continuation. For "1,2,5,6" the gap from 2 to 5 breaks the inner loop
      // with i left on the 5, so slices are made at 1 and 5; for "1,2,..." only 1 is sliced.
      for (int i = 0; i < sids.length; ) {
        int prev = cur;
        i++;
        for (; i < sids.length; i++) {
          int next = "...".equals(sids[i]) ? -1 : Integer.parseInt(sids[i]);
          // -1 stands for "...", so it never causes a gap on either side.
          boolean gap = prev != -1 && next != -1 && next != prev + 1;
          prev = next;
          if (gap) break;
        }
        myData.slicing.slice(cur);
        cur = prev;
      }
    }
    // Must run after the slicing loop, since a trailing "..." in a union list is resolved through
    // myData.slicing.
    MetaNode structure = parseStructure();

    // The pairs nest: the plan is parsed inside the inner pair, which closes with a SELECT node,
    // and the outer pair closes with the ROOT node.
    openNode(null);
    {
      openNode(null);
      {
        parsePlan(structure);
        closeNode(createNode(null, PlanModel.NodeType.SELECT, null));
      }
      closeNode(new PlanModel.GenericNode(PlanModel.NodeType.ROOT, null));
    }
  }

  /**
   * A UNION RESULT row only expands its id list into unionResults and marks those ids used. Any
   * other row becomes a SUBQUERY node for a derived table, a SELECT node for a named table, or a
   * VALUE node carrying the type column when the row has no table. The node, wrapped by
   * expandStructure, is appended to the list for its select id; the first node of each id is also
   * kept unwrapped in metaQueriesRoot.
   */
  private void parseStructureItem(int rowId,
                                  List<TIntArrayList> unionResults,
                                  TIntObjectHashMap<List<MetaNode>> metaQueries,
                                  TIntObjectHashMap<MetaNode> metaQueriesRoot,
                                  List<MetaNode> delayed,
                                  TIntHashSet usedSubqueries) {
    MysqlBaseRawPlanData.PlanRow curRow = myData.rows.get(rowId);
    if ("UNION RESULT".equals(curRow.selectType)) {
      Matcher matcher = UNION_RESULT_PATTERN.matcher(curRow.table);
      if (!matcher.matches()) unsupportedFormat("`" + curRow.table + "` does not match `" + UNION_RESULT_PATTERN.pattern() + "`");
      TIntArrayList res = new TIntArrayList();
      String[] sids = matcher.group(1).split(",");
      for (int i = 0; i < sids.length; i++) {
        int from;
        int to;
        if (sids[i].equals("...")) {
          from = Integer.parseInt(sids[i - 1]) + 1;
          // A trailing "..." has no element after it, so the bound comes from the slicing
          // registered in parseData, starting from the id before it.
          to = i + 1 < sids.length ? Integer.parseInt(sids[i + 1]) : myData.slicing.next(from - 1);
        } else {
          from = Integer.parseInt(sids[i]);
          to = from + 1;
        }
        // The range is half-open: a plain id yields just itself, and in "3,...,6" the "..." yields 4
        // and 5, between the 3 and 6 from their own elements.
        for (int id = from; id < to; id++) {
          usedSubqueries.add(id);
          res.add(id);
        }
      }
      unionResults.add(res);
      return;
    }
    MetaNode node;
    if (curRow.table != null) {
      Matcher matcher = DERIVED_PATTERN.matcher(curRow.table);
      int subId = -1;
      MetaNode.Type type;
      if (matcher.matches()) {
        type = MetaNode.Type.SUBQUERY;
        subId = Integer.parseInt(matcher.group(1));
        usedSubqueries.add(subId);
      } else {
        type = MetaNode.Type.SELECT;
      }
      node = new MetaNode(rowId, type, subId);
    } else {
      node = new MetaNode(PlanModel.NodeType.VALUE, curRow.type, rowId);
    }

    // A derived table can name a select id whose rows come later, so its body is linked only after
    // every row is read.
    if (node.type == MetaNode.Type.SUBQUERY) {
      delayed.add(node);
    }

    // Rows sharing a select id are the tables of one query block, kept in row order for the join
    // built later.
    List<MetaNode> others = metaQueries.get(curRow.id);
    if (others == null) {
      metaQueriesRoot.put(curRow.id, node);
      metaQueries.put(curRow.id, others = new ArrayList<>());
    }
    others.add(expandStructure(node));
  }

  @NotNull
  private MetaNode expandStructure(@NotNull MetaNode node) {
    if (node.rowId != -1) {
      String[] clauses = myData.rows.get(node.rowId).extra.split("; ");
      for (String clause : clauses) {
        PlanModel.NodeType type = EXTRA_MAPPING.get(clause);
        if (type != null) {
          MetaNode tmp = new MetaNode(type, clause, node.rowId);
          tmp.children.add(node);
          node = tmp;
        }
      }
    }
    return node;
  }

  /*
  The plan lists all subqueries flat. Rows following row `from` whose ids are greater than its id and are not
  referenced elsewhere (derived tables, unions) are treated as scalar subqueries of the query block of row `from`
  and are attached to it, recursively. Returns the index of the first row that was not consumed.
  */
  private int bindScalarSubqueryItem(TIntObjectHashMap<MetaNode> metaQueriesRoot,
                                     TIntHashSet usedSubqueries,
                                     List<MetaNode> delayed,
                                     int from) {
    // target is the block's unwrapped first node, so scalar subqueries go under it, inside any
    // sort or temporary wrappers.
    MetaNode target = metaQueriesRoot.get(myData.rows.get(from).id);
    int targetIdx = target.children.size();
    int i = from + 1;
    while (i < myData.rows.size()) {
      // Further rows of the same block are stepped over rather than ending the run.
      if (myData.rows.get(i).id == myData.rows.get(from).id) {
        i++;
        continue;
      }
      // A used id belongs to a derived table or union, and a smaller id returns to an outer block;
      // either ends the run.
      if (usedSubqueries.contains(myData.rows.get(i).id)) break;
      if (myData.rows.get(i).id < myData.rows.get(from).id) break;
      // rowId -1 because the node stands for a whole select id; its body is attached later through
      // delayed.
      MetaNode node = new MetaNode(-1, MetaNode.Type.SUBQUERY, myData.rows.get(i).id);
      // Inserting at the fixed targetIdx puts each new subquery before those added earlier in this
      // call, so they follow the existing children in reverse row order.
      target.children.add(targetIdx, node);
      delayed.add(node);
      // The recursion binds later rows with larger ids to the subquery's own block and resumes at
      // the first row it left.
      i = bindScalarSubqueryItem(metaQueriesRoot, usedSubqueries, delayed, i);
    }
    return i;
  }

  private void bindScalarSubqueries(TIntObjectHashMap<MetaNode> metaQueriesRoot,
                                    TIntHashSet usedSubqueries,
                                    List<MetaNode> delayed) {
    // parseStructure takes select id 1 as the top query block, so it must come first.
    if (myData.rows.get(0).id != 1) unsupportedFormat();
    for (int i = 0; i < myData.rows.size();) {
      // Binding starts only from rows of used ids; rows consumed as scalar subqueries are passed
      // over by jumping to the returned index.
      if (usedSubqueries.contains(myData.rows.get(i).id)) {
        i = bindScalarSubqueryItem(metaQueriesRoot, usedSubqueries, delayed, i);
      } else {
        i++;
      }
    }
  }

  private MetaNode parseStructure() {
    List<TIntArrayList> unionResults = new ArrayList<>();
    List<MetaNode> delayed = new ArrayList<>();
    TIntHashSet usedSubqueries = new TIntHashSet();
    // Marks the top block as used so bindScalarSubqueries starts binding from its rows.
    usedSubqueries.add(1);
    TIntObjectHashMap<List<MetaNode>> metaQueries = new TIntObjectHashMap<>();
    TIntObjectHashMap<MetaNode> metaQueriesRoot = new TIntObjectHashMap<>();
    for (int i = 0; i < myData.rows.size(); i++) parseStructureItem(i, unionResults, metaQueries, metaQueriesRoot, delayed, usedSubqueries);
    bindScalarSubqueries(metaQueriesRoot, usedSubqueries, delayed);
    // Unions must exist before delayed nodes are filled: createUnionNodes replaces the list of the
    // union's first id with one UNION node, so a derived table naming that id receives the whole
    // union.
    for (TIntArrayList result : unionResults) createUnionNodes(result, metaQueries);
    for (MetaNode node : delayed) {
      assert node.subId != -1;
      // createJoinNodes leaves exactly one node in the list, so get(0) is the whole body of the
      // subquery.
      node.children.add(createJoinNodes(node.subId, metaQueries).get(0));
    }
    return createJoinNodes(1, metaQueries).get(0);
  }

  /**
   * Collapses the list for a select id in place: several nodes become children, in row order, of
   * one NESTED_LOOPS node carrying the first node's rowId. The same list is returned, so later
   * lookups of that id find it already collapsed and get the same node.
   */
  private List<MetaNode> createJoinNodes(int id, TIntObjectHashMap<List<MetaNode>> metaQueries) {
    List<MetaNode> nodes = metaQueries.get(id);
    if (nodes == null) unsupportedFormat();
    if (nodes.size() != 1) {
      MetaNode loop = new MetaNode(PlanModel.NodeType.NESTED_LOOPS, null, nodes.get(0).rowId);
      loop.children.addAll(nodes);
      nodes.clear();
      nodes.add(loop);
    }
    return nodes;
  }

  private void createUnionNodes(@NotNull TIntArrayList result, TIntObjectHashMap<List<MetaNode>> metaQueries) {
    // output is the list stored for the first member, so the UNION node written into it replaces
    // that id's entry. For ids 1,2,3 the UNION gets three children, each the joined body of one
    // id; a one-member list gets no UNION node.
    List<MetaNode> output = createJoinNodes(result.get(0), metaQueries);
    for (int i = 1; i < result.size(); i++) {
      output.add(createJoinNodes(result.get(i), metaQueries).get(0));
    }
    if (output.size() != 1) {
      MetaNode loop = new MetaNode(PlanModel.NodeType.UNION, null, output.get(0).rowId);
      loop.children.addAll(output);
      output.clear();
      output.add(loop);
    }
  }

  @Override
  @NotNull
  protected String parseRawDescription(@NotNull MetaNode node) {
    // Wrapper, join and union nodes carry a real rowId, so they report that row's Extra text; only
    // rowId -1 yields an empty string.
    return node.rowId == -1 ? "" : myData.rows.get(node.rowId).extra;
  }

  @Override
  @Nullable
  protected String parseAccessRelation(@NotNull MetaNode node) {
    return node.rowId == -1 ? null : myData.rows.get(node.rowId).table;
  }

  @Override
  @Nullable
  protected BigDecimal parsePlanNumRows(@NotNull MetaNode node) {
    return node.rowId == -1 ? null : myData.rows.get(node.rowId).rows;
  }

  @Override
  @Nullable
  protected String parseAccessIndex(@NotNull MetaNode node) {
    // Unlike the other row readers, a node without a row gives an empty string here, not null.
    return node.rowId == -1 ? "" : myData.rows.get(node.rowId).key;
  }

  @Override
  protected void parsePlan(@NotNull MetaNode node) {
    // When openNode returns false, neither the children nor this node are parsed.
    if (!openNode(node)) return;
    // Children are parsed before this node is created and closed.
    parseSubPlans(node);

    PlanModel.NodeType type = PlanModel.NodeType.UNKNOWN;
    String typeStr = null;
    switch (node.type) {
      case SELECT:
        MysqlBaseRawPlanData.PlanRow row = myData.rows.get(node.rowId);
        // typeStr keeps the raw access type, such as "eq_ref", beside the mapped kind.
        type = TYPE_MAPPING.get(typeStr = row.type);
        if (type == null) {
          // An unmapped access type becomes VALUE when Extra reports no tables used, otherwise a
          // generic ACCESS node.
          type = row.extra.contains("No tables used") ? PlanModel.NodeType.VALUE : PlanModel.NodeType.ACCESS;
        }
        break;
      case TYPE:
        type = node.nodeType;
        typeStr = node.nodeTypeStr;
        break;
      case SUBQUERY:
        type = PlanModel.NodeType.SUBQUERY;
        break;
    }

    PlanModel.GenericNode res = createNode(node, type, typeStr);
    closeNode(res);
  }

  @Override
  protected void parseSubPlans(@NotNull MetaNode node) {
    for (MetaNode child : node.children) parsePlan(child);
  }

  @Override
  protected void parseStatement(@NotNull MetaNode node) {
  }

  @Override
  @Nullable
  protected Double parseTotalCost(@NotNull MetaNode node) {
    return null;
  }

  @Override
  @Nullable
  protected Double parseStartupCost(@NotNull MetaNode node) {
    return null;
  }

  @Override
  protected boolean parseSubqueryCorrelated(@NotNull MetaNode node) {
    // Looks among the children with a row for the one whose row has the subquery's select id, and
    // requires exactly one. Children with rowId -1, such as scalar subqueries bound to a derived
    // table's block, are skipped. The subquery counts as correlated when that row's select type
    // begins with "DEPENDENT".
    MetaNode target = null;
    for (MetaNode child : node.children) {
      if (child.rowId == -1) continue;
      MysqlBaseRawPlanData.PlanRow row = myData.rows.get(child.rowId);
      if (node.subId == row.id) {
        if (target != null) unsupportedFormat();
        target = child;
      }
    }
    if (target == null) unsupportedFormat();

    return myData.rows.get(target.rowId).selectType.startsWith("DEPENDENT");
  }

  @Override
  protected boolean parseSubqueryScalar(@NotNull MetaNode node) {
    return false;
  }

  /**
   * rowId points into myData.rows or is -1 for a node without a row; subId is the select id a
   * SUBQUERY node stands for, or -1; nodeType and nodeTypeStr are set only for TYPE nodes.
   * children is filled while parseStructure links the tree.
   */
  public static final class MetaNode {
    public final int rowId;
    public final int subId;
    public final Type type;
    public final PlanModel.NodeType nodeType;
    public final String nodeTypeStr;
    public final List<MetaNode> children = new ArrayList<>(0);

    /**
     * Used for SELECT rows and SUBQUERY nodes, whose plan node kind parsePlan decides.
     */
    private MetaNode(int id, Type type, int subId) {
      this.rowId = id;
      this.type = type;
      this.subId = subId;
      this.nodeType = null;
      this.nodeTypeStr = null;
    }

    /**
     * Used where the plan kind is fixed up front: rows without a table, Extra wrappers, nested
     * loops and unions.
     */
    private MetaNode(@NotNull PlanModel.NodeType type, @Nullable String typeStr, int rowId) {
      this.rowId = rowId;
      this.type = Type.TYPE;
      this.subId = -1;
      this.nodeType = type;
      this.nodeTypeStr = typeStr;
    }

    /**
     * SELECT is a table row mapped through TYPE_MAPPING, SUBQUERY a node whose body is the joined
     * node of subId, and TYPE a node with a fixed nodeType.
     */
    enum Type {
      SELECT,
      SUBQUERY,
      TYPE,
    }
  }
}
