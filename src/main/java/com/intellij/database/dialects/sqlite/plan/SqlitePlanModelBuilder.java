/*
 * Turns SQLite EXPLAIN QUERY PLAN rows into a plan model tree, handling both the older per-select
 * row layout and the newer id/parent layout chosen by myData.newFmt. parseStructure first groups
 * the rows into MetaNode trees stored in myStructure. parseData then walks those trees twice,
 * first under a throwaway root and then for real from entry 0. Each MetaNode is turned into a
 * model node lazily by parsePlan and remembered in its cache. A row's detail text is split on
 * spaces and read through one shared ListIterator by the build* methods, which use small
 * check-and-step-back helpers to accept optional words.
 */
package com.intellij.database.dialects.sqlite.plan;

import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.plan.PlanModel;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.database.util.ObjectPaths;
import com.intellij.util.ObjectUtils;

import gnu.trove.TIntObjectHashMap;
import gnu.trove.TIntObjectIterator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.openapi.util.text.StringUtil.startsWithIgnoreCase;
import static com.intellij.openapi.util.text.StringUtil.toLowerCase;

public class SqlitePlanModelBuilder extends AbstractPlanModelBuilder<SqliteRawPlanData, SqlitePlanModelBuilder.MetaNode> {

  /**
   * Maps operation words found in detail text to node types: the words after "USE TEMP B-TREE
   * FOR", the text inside a compound's parentheses, or the leading words of a new-format row. Each
   * caller picks its own fallback type for words not listed.
   */
  private static final Map<String, PlanModel.NodeType> TYPE_MAPPING = new HashMap<>();

  /**
   * Keyed by subquery id in the old format or by row id in the new one; removeSubquery takes
   * entries out as SCAN SUBQUERY, EXECUTE or COMPOUND references claim them, so each subtree is
   * attached at most once.
   */
  public final TIntObjectHashMap<MetaNode> myStructure = new TIntObjectHashMap<>();
  /**
   * Highest old-format subquery id seen so far; it bounds the id + 256 probing in removeSubquery.
   */
  public int myMaxId = 0;

  static {
    TYPE_MAPPING.put("UNION", PlanModel.NodeType.UNION);
    TYPE_MAPPING.put("UNION ALL", PlanModel.NodeType.UNION_ALL);
    TYPE_MAPPING.put("EXCEPT", PlanModel.NodeType.EXCEPT);
    TYPE_MAPPING.put("INTERSECT", PlanModel.NodeType.INTERSECT);
    TYPE_MAPPING.put("GROUP BY", PlanModel.NodeType.GROUP_BY);
    TYPE_MAPPING.put("ORDER BY", PlanModel.NodeType.ORDER_BY);
    TYPE_MAPPING.put("DISTINCT", PlanModel.NodeType.UNIQUE);
    TYPE_MAPPING.put("MATERIALIZE", PlanModel.NodeType.OPERATION);
    TYPE_MAPPING.put("CO-ROUTINE", PlanModel.NodeType.OPERATION);
    TYPE_MAPPING.put("SETUP", PlanModel.NodeType.OPERATION);
    TYPE_MAPPING.put("RECURSIVE STEP", PlanModel.NodeType.OPERATION);
  }

  public SqlitePlanModelBuilder() {
    // Row estimates come from the "(~N rows)" suffix read in buildNode; the cost parsers below
    // return null.
    super(EnumSet.of(PlanModel.Feature.TOTAL_COST, PlanModel.Feature.STARTUP_COST, PlanModel.Feature.NUM_ROWS));
  }

  @Override
  public @NotNull SqliteRawPlanData createData() {
    return new SqliteRawPlanData();
  }

  /**
   * The order matters: the structure must exist before cacheNodes walks it, and cacheNodes runs
   * before the real pass, which starts from the entry keyed 0.
   */
  @Override
  protected void parseData() {
    parseStructure();
    cacheNodes();

    openNode(null);
    final MetaNode root = myStructure.get(0);
    parseStatement(root);
    closeNode(new PlanModel.GenericNode(PlanModel.NodeType.ROOT, null));
  }

  /**
   * Parses every structure entry under a temporary root that resetRoot then discards; any node
   * built during this pass is stored in MetaNode.cache by parsePlan, so the real pass reuses it.
   */
  private void cacheNodes() {
    openNode(null);
    TIntObjectIterator<MetaNode> it = myStructure.iterator();
    while (it.hasNext()) {
      it.advance();
      parseSubPlans(it.value());
    }
    closeNode(new PlanModel.GenericNode(PlanModel.NodeType.ROOT, null));
    resetRoot();
  }

  /**
   * The raw description is set from the row detail in buildNode(MetaNode), so this hook
   * contributes nothing.
   */
  @Override
  protected @NotNull String parseRawDescription(@NotNull MetaNode state) {
    return "";
  }

  @Override
  protected @Nullable String parseAccessRelation(@NotNull MetaNode state) {
    return null;
  }

  @Override
  protected @Nullable BigDecimal parsePlanNumRows(@NotNull MetaNode state) {
    return null;
  }

  @Override
  protected @Nullable String parseAccessIndex(@NotNull MetaNode state) {
    return null;
  }

  /**
   * Accepts "ROW" or "ROWS": for "SCAN 3 CONSTANT ROWS", buildScanNode has already consumed "3"
   * and "CONSTANT", the ROW check fails and steps back, and "ROWS" is then required.
   */
  private @NotNull PlanModel.GenericNode buildConstantScanNode(@NotNull ListIterator<String> tok) {
    if (!checkOrRecover(tok, "ROW")) {
      consumeToken(tok, "ROWS");
    }
    return createNode(null, PlanModel.NodeType.VALUE, "CONSTANT ROWS");
  }

  /**
   * Trace of "SEARCH TABLE t1 AS a USING INDEX i1 (x=?)": t1 becomes the relation, AS and the
   * alias are skipped, USING selects an index scan, "INDEX" is checked, i1 is recorded, and
   * "(x=?)" is consumed because it starts with "(" and ends with "=?)".
   */
  private @NotNull PlanModel.GenericAccessNode buildTableScanNode(@NotNull ListIterator<String> tok) {
    String tableName = tok.next();
    if (checkOrRecover(tok, "AS")) {
      tok.next();
    }
    PlanModel.GenericAccessNode res;
    if (checkOrRecover(tok, "USING")) {
      PlanModel.IndexScanNode node =
        createNode(null, PlanModel.NodeType.INDEX_SCAN, null);
      res = node;
      String indexName;
      // Primary-key lookups ("INTEGER PRIMARY KEY" or "PRIMARY KEY") record no index name.
      if (checkOrRecover(tok, "INTEGER")) {
        consumeTokens(tok, "PRIMARY", "KEY");
      }
      else if (checkOrRecover(tok, "PRIMARY")) {
        consumeTokens(tok, "KEY");
      }
      else {
        // AUTOMATIC and then COVERING may precede INDEX, in that order only.
        String token = tok.next();
        if ("AUTOMATIC".equals(token)) {
          token = tok.next();
        }
        if ("COVERING".equals(token)) {
          token = tok.next();
        }
        checkToken(token, "INDEX");
        indexName = tok.next();
        node.setIndex(indexName);
      }
      if (checkPrefSufAndRecover(tok, "(", "=?)")) {
        tok.next();
      }
    }
    else {
      res = createNode(null, PlanModel.NodeType.SEQ_SCAN, null);
    }
    res.setRelation(tableName);
    return res;
  }

  /**
   * Chooses by the word after SCAN or SEARCH: a number or CONSTANT means constant rows, TABLE or
   * any other word a table, and SUBQUERY a subquery scan.
   */
  private @NotNull PlanModel.GenericNode buildScanNode(@NotNull ListIterator<String> tok) {
    String token = tok.next();
    if (ObjectPaths.isNumber(token)) {
      consumeToken(tok, "CONSTANT");
      return buildConstantScanNode(tok);
    }
    else if (token.equals("CONSTANT")) {
      return buildConstantScanNode(tok);
    }
    else if (token.equals("TABLE")) {
      return buildTableScanNode(tok);
    }
    if (!token.equals("SUBQUERY")) {
      // Since SQLite 3.36 the TABLE keyword is left out: "SCAN a" names the table at once.
      tok.previous();
      return buildTableScanNode(tok);
    }
    return buildSubqueryScanNode(tok);
  }

  private @NotNull PlanModel.GenericNode buildSubqueryScanNode(@NotNull ListIterator<String> tok) {
    // Old-format rows carry the subquery id, which is looked up with byte-truncation probing; in
    // the new format the subquery is already a child row in the structure.
    if (!myData.newFmt) {
      parseSubquery(Integer.parseInt(tok.next()), true);
    }
    return createNode(null, PlanModel.NodeType.SUBQUERY, null);
  }

  /**
   * The first token picks the builder, and each builder consumes its own tokens from the shared
   * iterator. Whatever follows may be a row estimate: "(~100" then "rows)" yields 100 after
   * dropping the first two characters. Running out of tokens or an unparsable number is reported
   * through unsupportedFormat and then yields an UNKNOWN node.
   */
  private @NotNull PlanModel.GenericNode buildNode(@NotNull MetaNode state, @NotNull ListIterator<String> tok) {
    PlanModel.GenericNode node;
    try {
      String token = tok.next();
      if ("SCAN".equals(token) || "SEARCH".equals(token)) {
        node = buildScanNode(tok);
      }
      else if ("EXECUTE".equals(token) || "LEFT-MOST".equals(token)) {
        node = buildSubqueryNode(tok);
      }
      else if (myData.newFmt && ("CORRELATED".equals(token) || "SCALAR".equals(token) || "LIST".equals(token) || "SUBQUERY".equals(token))) {
        tok.previous();
        node = buildSubqueryNode(tok);
      }
      else if ("COMPOUND".equals(token)) {
        node = buildCompoundNode(tok);
      }
      else if ("USE".equals(token)) {
        node = buildUseNode(tok);
      }
      else {
        // rowId -1 marks a synthetic node with no row; only new-format rows go through
        // buildOperationNode.
        PlanRow row = state.rowId == -1 ? null : myData.rows.get(state.rowId);
        node = myData.newFmt && row != null ? buildOperationNode(row.detail) : createNode(null, PlanModel.NodeType.UNKNOWN, null);
      }
      if (checkPrefSufAndRecover(tok, "(~", null)) {
        node.setPlanNumRows(new BigDecimal(tok.next().substring(2)));
        consumeToken(tok, "rows)");
      }
      return node;
    }
    catch (NoSuchElementException e) {
      unsupportedFormat(e, null);
      return createNode(null, PlanModel.NodeType.UNKNOWN, null);
    }
    catch (NumberFormatException e) {
      unsupportedFormat(e, null);
      return createNode(null, PlanModel.NodeType.UNKNOWN, null);
    }
  }

  /**
   * A new-format compound row has its operand rows as children; the chain starts from the last
   * one.
   */
  private @NotNull PlanModel.GenericNode buildNewCompoundNode(@NotNull MetaNode state) {
    return buildNewCompoundChildNode(state, state.children.size() - 1);
  }

  /**
   * Operands are taken right to left: child idx is built here, the chain for idx - 1 is queued
   * through addLazyNode, and once idx reaches 1 the single subplan of child 0 is parsed directly.
   * The single subplan of child idx is parsed last.
   */
  private @NotNull PlanModel.GenericNode buildNewCompoundChildNode(@NotNull MetaNode compound, int idx) {
    MetaNode node = compound.children.get(idx);
    PlanModel.GenericNode res = buildNode(node);
    if (idx > 1) {
      addLazyNode(() -> buildNewCompoundChildNode(compound, idx - 1), false);
    }
    else {
      buildNewCompoundOneChildNode(compound.children.get(0));
    }
    buildNewCompoundOneChildNode(node);
    return res;
  }

  /**
   * Each compound operand row must hold exactly one child, the subplan under it.
   */
  private void buildNewCompoundOneChildNode(MetaNode node) {
    if (node.children.size() != 1) unsupportedFormat("Expected one child, got " + node.children.size());
    parsePlan(node.children.get(0));
  }

  /**
   * "USE TEMP B-TREE FOR ORDER BY" joins the rest into "ORDER BY" and maps to ORDER_BY; an
   * unlisted remainder becomes a TRANSFORM node titled with that text.
   */
  private @NotNull PlanModel.GenericNode buildUseNode(@NotNull ListIterator<String> tok) {
    consumeTokens(tok, "TEMP", "B-TREE", "FOR");
    String op = tok.next();
    while (tok.hasNext()) {
      op += " " + tok.next();
    }
    PlanModel.NodeType type = TYPE_MAPPING.get(op);
    if (type == null) {
      type = PlanModel.NodeType.TRANSFORM;
    }
    PlanModel.GenericNode node = createNode(null, type, type == PlanModel.NodeType.TRANSFORM ? op : null);
    return node;
  }

  /**
   * Old format, e.g. "COMPOUND SUBQUERIES 1 AND 2 USING TEMP B-TREE (UNION ALL)": both subqueries
   * are attached, the temp b-tree words are skipped, and "(UNION" "ALL)" are joined into " (UNION
   * ALL)". The joined text is trimmed because it starts with a space, and the parentheses are
   * stripped to give UNION_ALL. Unlisted operations become SET_OP titled with the text.
   */
  private @NotNull PlanModel.GenericNode buildCompoundNode(@NotNull ListIterator<String> tok) {
    consumeToken(tok, "SUBQUERIES");
    parseSubquery(Integer.parseInt(tok.next()), false);
    consumeToken(tok, "AND");
    parseSubquery(Integer.parseInt(tok.next()), false);

    if (checkOrRecover(tok, "USING")) {
      consumeTokens(tok, "TEMP", "B-TREE");
    }

    String token = "";
    while (tok.hasNext()) {
      token += " " + tok.next();
    }
    token = token.trim();
    if (!token.startsWith("(") || !token.endsWith(")")) {
      unsupportedFormat(token);
    }
    token = token.substring(1, token.length() - 1);
    PlanModel.NodeType type = TYPE_MAPPING.get(token);
    if (type == null) {
      type = PlanModel.NodeType.SET_OP;
    }
    PlanModel.GenericNode node = createNode(null, type, type == PlanModel.NodeType.SET_OP ? token : null);
    return node;
  }

  /**
   * Optional prefixes are accepted only in the order CORRELATED, SCALAR, LIST; LIST is matched
   * just to skip it. "EXECUTE CORRELATED SCALAR SUBQUERY 3" sets both flags and, in the old
   * format, attaches subquery 3.
   */
  private PlanModel.GenericNode buildSubqueryNode(@NotNull ListIterator<String> tok) {
    boolean scalar = false;
    boolean correlated = false;
    if (checkOrRecover(tok, "CORRELATED")) correlated = true;
    if (checkOrRecover(tok, "SCALAR")) scalar = true;
    if (checkOrRecover(tok, "LIST")) ;
    consumeToken(tok, "SUBQUERY");
    if (!myData.newFmt) {
      parseSubquery(Integer.parseInt(tok.next()), false);
    }
    PlanModel.SubQueryNode res = createNode(null, PlanModel.NodeType.SUBQUERY, null);
    res.setCorrelated(correlated);
    res.setScalar(scalar);
    return res;
  }

  /**
   * "UNION USING TEMP B-TREE" cuts at the space before USING to give "UNION". "CO-ROUTINE t1" has
   * no USING, so the full text fails to map, and the first word "CO-ROUTINE" maps to OPERATION.
   * idx < 1 also covers detail that begins with USING. Unmapped text gives an UNKNOWN node with no
   * title.
   */
  private PlanModel.GenericNode buildOperationNode(@NotNull String details) {
    int idx = details.indexOf("USING");
    String desc = idx < 1 ? details : details.substring(0, idx - 1);
    PlanModel.NodeType op = TYPE_MAPPING.get(desc);
    if (op == null && (idx = details.indexOf(" ")) != -1) {
      desc = details.substring(0, idx);
      op = TYPE_MAPPING.get(desc);
    }
    return createNode(null, ObjectUtils.chooseNotNull(op, PlanModel.NodeType.UNKNOWN), op == null ? null : desc);
  }

  /**
   * Consumes the next token only when it equals the expected word; otherwise it steps back, so the
   * caller's position is unchanged. It returns false at the end of input.
   */
  private static boolean checkOrRecover(@NotNull ListIterator<String> tok, @NotNull String token) {
    if (tok.hasNext()) {
      if (tok.next().equals(token)) return true;
      tok.previous();
    }
    return false;
  }

  /**
   * Only peeks, never consumes; a null prefix or suffix is not checked.
   */
  private static boolean checkPrefSufAndRecover(@NotNull ListIterator<String> tok, @Nullable String prefix, @Nullable String suffix) {
    if (tok.hasNext()) {
      String token = tok.next();
      tok.previous();
      if ((prefix == null || token.startsWith(prefix))
          && (suffix == null || token.endsWith(suffix))) {
        return true;
      }
    }
    return false;
  }

  /**
   * A mismatch is reported with both the seen and the expected word.
   */
  private void checkToken(@NotNull String current, @NotNull String token) {
    if (!token.equals(current)) {
      unsupportedFormat("unexpected " + current + " != " + token);
    }
  }

  private void consumeToken(@NotNull ListIterator<String> tok, @NotNull String token) {
    checkToken(tok.next(), token);
  }

  private void consumeTokens(@NotNull ListIterator<String> tok, String @NotNull ... tokens) {
    for (String s : tokens) {
      consumeToken(tok, s);
    }
  }

  /**
   * With byteOverflow and myMaxId 600, id 4 probes 4, 260 and 516, stopping once the id reaches
   * myMaxId. A truncated 0 skips the direct lookup, since entry 0 is the top-level statement. A
   * found entry is removed from the map.
   */
  private @Nullable MetaNode removeSubquery(int id, boolean byteOverflow) {
    MetaNode node = id == 0 && byteOverflow ? null : myStructure.get(id);
    if (byteOverflow) {
      // the id may have been truncated to a byte, so probe id + 256, id + 512, ...
      while (node == null && id < myMaxId) {
        id += 256;
        node = myStructure.get(id);
      }
    }
    return node != null ? myStructure.remove(id) : null;
  }

  /**
   * An unknown or already claimed id yields a DUMMY holding one SIMPLE child, shown as a VALUE
   * node.
   */
  private void parseSubquery(int id, boolean byteOverflow) {
    MetaNode node = removeSubquery(id, byteOverflow);
    if (node == null) {
      node = new MetaNode(id, MetaNode.Type.DUMMY);
      node.children.add(new MetaNode(-1, MetaNode.Type.SIMPLE));
      myMaxId = Math.max(myMaxId, id);
    }
    parseSubPlans(node);
  }

  /**
   * The cache check makes the cacheNodes pass and the real pass return the same node. Compound
   * rows parse their operands inside buildNewCompoundNode, so parseSubPlans runs only for the
   * other types. DUMMY containers are reached only through parseSubPlans, never here.
   */
  @Override
  protected void parsePlan(@NotNull MetaNode state) {
    assert state.type != MetaNode.Type.DUMMY;
    addLazyNode(() -> {
      if (state.cache != null) return state.cache;
      PlanModel.GenericNode node;
      boolean compound = isCompound(state);
      if (compound) {
        node = buildNewCompoundNode(state);
      }
      else if (state.type == MetaNode.Type.NESTED) {
        node = createNode(state, PlanModel.NodeType.NESTED_LOOPS, null);
      }
      else if (state.type == MetaNode.Type.TEMP) {
        node = createNode(state, PlanModel.NodeType.TEMPORARY, null);
      }
      else if (state.type == MetaNode.Type.SIMPLE) {
        node = createNode(state, PlanModel.NodeType.VALUE, null);
      }
      else {
        assert state.type == MetaNode.Type.ROW;
        node = buildNode(state);
      }
      if (!compound) {
        parseSubPlans(state);
      }
      state.cache = node;
      return node;
    }, isScan(state));
  }

  /**
   * Synthetic nodes (rowId -1) are never compound.
   */
  private boolean isCompound(@NotNull MetaNode state) {
    boolean compound = false;
    if (state.rowId != -1) {
      PlanRow row = myData.rows.get(state.rowId);
      compound = row.detail.startsWith("COMPOUND");
    }
    return compound;
  }

  /**
   * The detail is split on single spaces. A PlanRetrievalException is rethrown with the offending
   * detail text, and the full detail becomes the raw description.
   */
  private @NotNull PlanModel.GenericNode buildNode(@NotNull MetaNode state) {
    PlanRow curRow = myData.rows.get(state.rowId);
    PlanModel.GenericNode node;
    try {
      node = buildNode(state, Arrays.asList(curRow.detail.split(" ")).listIterator());
    }
    catch (PlanRetrievalException e) {
      throw new PlanRetrievalException("while building for" + curRow.detail, e);
    }
    node.setRawDescription(curRow.detail);
    return node;
  }

  /**
   * A case-insensitive SCAN or SEARCH prefix on a real row marks a scan.
   */
  private boolean isScan(@NotNull MetaNode state) {
    if (state.type != MetaNode.Type.ROW) return false;
    PlanRow curRow = myData.rows.get(state.rowId);
    return startsWithIgnoreCase(curRow.detail, "SCAN") || startsWithIgnoreCase(curRow.detail, "SEARCH");
  }

  @Override
  protected void parseSubPlans(@NotNull MetaNode state) {
    for (MetaNode child : state.children) {
      parsePlan(child);
    }
  }

  /**
   * New format: the first loop makes a ROW node for each row keyed by its own id. The second loop
   * attaches each node under the node keyed by its parent id, creating a DUMMY parent when none
   * exists. For rows (2, parent 0) and (3, parent 2), node 2 lands under a new DUMMY 0, and node 3
   * lands under node 2. Old format: one DUMMY per distinct select id, filled by
   * parseSubqueryStructure. With no rows, entry 0 still exists as a DUMMY holding one SIMPLE
   * child, so parseData has a root.
   */
  private void parseStructure() {
    if (!myData.rows.isEmpty()) {
      if (myData.newFmt) {
        for (int i = 0; i < myData.rows.size(); i++) {
          MetaNode node = new MetaNode(i, MetaNode.Type.ROW);
          myStructure.put(myData.rows.get(i).subqueryId, node);
        }
        for (PlanRow row : myData.rows) {
          MetaNode parent = myStructure.get(row.order);
          if (parent == null) myStructure.put(row.order, parent = new MetaNode(-1, MetaNode.Type.DUMMY));
          parent.children.add(myStructure.get(row.subqueryId));
        }
      }
      else {
        for (PlanRow row : myData.rows) {
          if (myStructure.containsKey(row.subqueryId)) continue;
          MetaNode node = new MetaNode(-1, MetaNode.Type.DUMMY);
          node.children.addAll(parseSubqueryStructure(row.subqueryId));
          myStructure.put(row.subqueryId, node);
          myMaxId = Math.max(myMaxId, row.subqueryId);
        }
      }
    }
    else {
      MetaNode value = new MetaNode(0, MetaNode.Type.DUMMY);
      value.children.add(new MetaNode(-1, MetaNode.Type.SIMPLE));
      myStructure.put(0, value);
    }
  }

  /**
   * "USING TEMP B-TREE ..." rows get a TEMP node inserted between them and their children. Other
   * rows mentioning a temp b-tree, such as "USE TEMP B-TREE FOR ORDER BY", are wrapped in a TEMP
   * node that is returned in their place.
   */
  private @NotNull MetaNode expandStructure(@NotNull MetaNode node) {
    if (node.type == MetaNode.Type.ROW && myData.rows.get(node.rowId).detail.contains("TEMP B-TREE")) {
      boolean child = myData.rows.get(node.rowId).detail.startsWith("USING");
      MetaNode temp = new MetaNode(-1, MetaNode.Type.TEMP);
      if (child) {
        temp.children.addAll(node.children);
        node.children.clear();
        node.children.add(temp);
      }
      else {
        temp.children.add(node);
        node = temp;
      }
    }
    return node;
  }

  /**
   * Each order-0 row starts a loop-nest group, and a new group normally becomes the parent of
   * everything gathered so far, so later rows sit above earlier ones. An EXECUTE row that follows
   * the first group is instead appended to that first group's children, where
   * toPutScalarSubqueries keeps pointing. Example: "SCAN TABLE t", then "EXECUTE SCALAR SUBQUERY
   * 1", then "USE TEMP B-TREE FOR ORDER BY" gives TEMP over USE over SCAN, with EXECUTE under
   * SCAN.
   */
  private List<MetaNode> parseSubqueryStructure(int id) {
    List<MetaNode> res = new ArrayList<>();
    List<MetaNode> toPutScalarSubqueries = res;
    for (int i = 0; i < myData.rows.size(); i++) {
      if (myData.rows.get(i).subqueryId == id && myData.rows.get(i).order == 0) {
        MetaNode node = parseNestedStructure(i);
        if (!res.isEmpty() && myData.rows.get(i).detail.startsWith("EXECUTE")) {
          toPutScalarSubqueries.add(node);
        }
        else {
          node.children.addAll(res);
          if (toPutScalarSubqueries == res) toPutScalarSubqueries = node.children;
          res.clear();
          res.add(expandStructure(node));
        }
      }
    }
    return res;
  }

  /**
   * Takes consecutive rows of the same select whose order runs 0, 1, 2, and stops at the next
   * order-0 row; any other break is reported. Orders 0, 1, 0 give a NESTED node over the first two
   * rows. A lone row is returned unwrapped.
   */
  private MetaNode parseNestedStructure(int idx) {
    List<MetaNode> res = new ArrayList<>();
    for (int i = idx, depth = 0; i < myData.rows.size() && myData.rows.get(i).subqueryId == myData.rows.get(idx).subqueryId; i++, depth++) {
      if (depth != myData.rows.get(i).order) {
        if (myData.rows.get(i).order == 0) break;
        unsupportedFormat(null);
      }
      res.add(new MetaNode(i, MetaNode.Type.ROW));
    }
    if (res.size() == 1) {
      return res.get(0);
    }
    MetaNode nested = new MetaNode(-1, MetaNode.Type.NESTED);
    nested.children.addAll(res);
    return nested;
  }

  /**
   * When openNode refuses the node, nothing is built.
   */
  @Override
  protected void parseStatement(@NotNull MetaNode s) {
    if (!openNode(s)) {
      return;
    }
    PlanModel.NodeType type = PlanModel.NodeType.STATEMENT;
    // The leading keyword is matched case-insensitively, and WITH counts as a SELECT.
    if (startsWithIgnoreCase(myData.statement, "select") || startsWithIgnoreCase(myData.statement, "with")) {
      type = PlanModel.NodeType.SELECT;
    }
    else if (startsWithIgnoreCase(myData.statement, "update")) {
      type = PlanModel.NodeType.UPDATE;
    }
    else if (startsWithIgnoreCase(myData.statement, "insert")) {
      type = PlanModel.NodeType.INSERT;
    }
    else if (startsWithIgnoreCase(myData.statement, "delete")) {
      type = PlanModel.NodeType.DELETE;
    }
    if (!myData.rows.isEmpty()) {
      parseSubPlans(s);
    }
    String title = null;
    // Other statements are titled with their lowercased first word, e.g. "create". A statement of
    // only spaces splits into zero pieces and gets no title.
    if (type == PlanModel.NodeType.STATEMENT) {
      String[] split = myData.statement.split(" ");
      if (split.length > 0) {
        title = toLowerCase(split[0]);
      }
    }
    closeNode(createNode(s, type, title));
  }

  @Override
  protected @Nullable Double parseTotalCost(@NotNull MetaNode node) {
    return null;
  }

  @Override
  protected @Nullable Double parseStartupCost(@NotNull MetaNode node) {
    return null;
  }

  /**
   * Correlated and scalar flags are set directly in buildSubqueryNode instead.
   */
  @Override
  protected boolean parseSubqueryCorrelated(@NotNull MetaNode node) {
    return false;
  }

  @Override
  protected boolean parseSubqueryScalar(@NotNull MetaNode node) {
    return false;
  }


  /**
   * One output row. In the old format subqueryId is the select id and order the loop depth within
   * it; in the new format, parseStructure uses them as the row's id and its parent's id.
   */
  public static class PlanRow {
    public final int subqueryId;
    public final int order;
    public final int from;
    public final String detail;

    public PlanRow(int subqueryId, int order, int from, String detail) {
      this.subqueryId = subqueryId;
      this.order = order;
      this.from = from;
      this.detail = detail;
    }
  }

  /**
   * rowId indexes myData.rows, or is -1 for synthetic nodes. ROW is a plan row, NESTED a loop
   * nest, DUMMY a per-subquery container, TEMP a temp b-tree step, and SIMPLE a placeholder value.
   * cache holds the model node once built.
   */
  public static class MetaNode {
    enum Type {ROW, NESTED, DUMMY, TEMP, SIMPLE}

    public final int rowId;
    public final Type type;
    public final List<MetaNode> children = new ArrayList<>(0);
    public PlanModel.GenericNode cache = null;

    public MetaNode(int id, Type type) {
      this.rowId = id;
      this.type = type;
    }

    /**
     * Equality compares every field, children recursively and the cached node included.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      MetaNode node = (MetaNode)o;
      return rowId == node.rowId && type == node.type && Objects.equals(children, node.children) && Objects.equals(cache, node.cache);
    }

    @Override
    public int hashCode() {
      return Objects.hash(rowId, type, children, cache);
    }
  }
}
