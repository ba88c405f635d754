/*
 * Turns ASE's showplan XML into a plan tree. parseData repairs and parses the text, parseStatement
 * handles the query element, and parsePlan recurses through the operators that parseSubPlans picks
 * out. The parse overrides below read row counts, I/O text, object and index names from each
 * operator element. Each node is opened with openNode before its children are parsed and closed
 * with closeNode after them, so the order of these calls sets the tree's nesting.
 */
package com.intellij.database.dialects.sybase.plan;

import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.plan.PlanModel;
import com.intellij.database.plan.PlanRetrievalException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the plan model from Sybase ASE's XML plan (showplan_in_xml): the operators nest as
 * elements under the Emit operator; an operator element holds its virtual address (VA), its
 * estimates (est: rowCnt, lio, pio) and, for a scan, the object (objName) and index (indName).
 */
public class AsePlanModelBuilder extends AbstractPlanModelBuilder<AseRawPlanData, Element> {
  /**
   * Maps an operator's tag name to a node type; a tag not listed becomes UNKNOWN in parsePlan.
   */
  private static final Map<String, PlanModel.NodeType> TYPE_MAPPING = new HashMap<>();
  /**
   * Maps the statement's first word, lowercased, to a node type; any other word falls back to
   * STATEMENT.
   */
  private static final Map<String, PlanModel.NodeType> STATEMENT_MAPPING = new HashMap<>();

  static {
    TYPE_MAPPING.put("TableScan", PlanModel.NodeType.SEQ_SCAN);
    TYPE_MAPPING.put("IndexScan", PlanModel.NodeType.INDEX_SCAN);
    TYPE_MAPPING.put("NestLoopJoin", PlanModel.NodeType.NESTED_LOOPS);
    TYPE_MAPPING.put("MergeJoin", PlanModel.NodeType.MERGE_JOIN);
    TYPE_MAPPING.put("HashJoin", PlanModel.NodeType.HASH_JOIN);
    TYPE_MAPPING.put("Sort", PlanModel.NodeType.SORT);
    // Both of these aggregation operators map to GROUP_BY.
    TYPE_MAPPING.put("GroupSorted", PlanModel.NodeType.GROUP_BY);
    TYPE_MAPPING.put("HashVectorAgg", PlanModel.NodeType.GROUP_BY);
    TYPE_MAPPING.put("UnionAll", PlanModel.NodeType.UNION_ALL);
    TYPE_MAPPING.put("HashUnion", PlanModel.NodeType.UNION);
    TYPE_MAPPING.put("Restrict", PlanModel.NodeType.FILTER);
    TYPE_MAPPING.put("Store", PlanModel.NodeType.TEMPORARY);
    // Emit is the top operator of every plan, found first by parseStatement.
    TYPE_MAPPING.put("Emit", PlanModel.NodeType.OPERATION);

    STATEMENT_MAPPING.put("select", PlanModel.NodeType.SELECT);
    STATEMENT_MAPPING.put("insert", PlanModel.NodeType.INSERT);
    STATEMENT_MAPPING.put("update", PlanModel.NodeType.UPDATE);
    STATEMENT_MAPPING.put("delete", PlanModel.NodeType.DELETE);
  }

  public AsePlanModelBuilder() {
    // Passes the total and startup cost features to the base builder.
    super(EnumSet.of(PlanModel.Feature.TOTAL_COST, PlanModel.Feature.STARTUP_COST));
  }

  @Override
  public @NotNull AseRawPlanData createData() {
    return new AseRawPlanData();
  }

  @Override
  protected void parseData() {
    // Fails with PlanRetrievalException when no XML was stored in the data.
    if (myData.xml == null) throw new PlanRetrievalException("No plan loaded");
    // Trimming first lets the end check ignore trailing whitespace, so "</query>\n" still counts
    // as closed.
    String xml = myData.xml.trim();
    // A plan that was not run ends with its Emit operator, leaving the query element open.
    if (!xml.endsWith("</query>")) xml += "</query>";
    Document document;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // With this feature, a DOCTYPE in the plan text makes parse throw, and the catch below
      // reports that as an unsupported format.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
    catch (Exception e) {
      // Any setup or parse failure is reported as an unsupported format; the return stops parsing
      // if unsupportedFormat comes back.
      unsupportedFormat(e, null);
      return;
    }
    // This openNode pairs with the closeNode two lines down, so the statement parsed in between
    // nests under the ROOT node.
    openNode(null);
    parseStatement(document.getDocumentElement());
    closeNode(new PlanModel.GenericNode(PlanModel.NodeType.ROOT, null));
  }

  /** The query element: its text ("SQL Text: ...") names the statement, its Emit holds the plan. */
  @Override
  protected void parseStatement(@NotNull Element query) {
    // getElementsByTagName searches all descendants in document order, so the first Emit found is
    // the outermost one.
    NodeList emits = query.getElementsByTagName("Emit");
    if (emits.getLength() == 0) unsupportedFormat("no Emit operator");
    openNode(null);
    // The operators are parsed after this openNode and before the closeNode below, so they become
    // children of the statement node.
    parsePlan((Element)emits.item(0));
    String text = childText(query, "text");
    // For example, "SQL Text: SELECT * FROM t" loses its prefix, gives the first word "select" and
    // so a SELECT node; "SQL Text: exec p" gives "exec", which is not mapped, so the node is
    // STATEMENT with "exec" passed along; a missing text element gives the empty word, STATEMENT
    // and null.
    String word = text == null ? "" : text.replaceFirst("^\\s*SQL Text:", "").trim().split("\\s+", 2)[0].toLowerCase(Locale.ENGLISH);
    PlanModel.NodeType type = STATEMENT_MAPPING.get(word);
    closeNode(createNode(null, type == null ? PlanModel.NodeType.STATEMENT : type, type == null && !word.isEmpty() ? word : null));
  }

  @Override
  protected void parsePlan(@NotNull Element operator) {
    // Children are parsed only after openNode succeeds; when it returns false nothing was opened,
    // so closeNode is not called.
    if (!openNode(operator)) return;
    parseSubPlans(operator);
    PlanModel.NodeType type = TYPE_MAPPING.get(operator.getTagName());
    // The tag name goes to createNode in both cases; for example, "HashJoin" gives HASH_JOIN and
    // an unlisted tag gives UNKNOWN.
    closeNode(createNode(operator, type == null ? PlanModel.NodeType.UNKNOWN : type, operator.getTagName()));
  }

  /** The child operators are the child elements that have a virtual address of their own. */
  @Override
  protected void parseSubPlans(@NotNull Element operator) {
    for (Node child = operator.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Only direct children are checked; elements without a VA child, such as est or objName,
      // describe this operator and are not operators themselves.
      if (child instanceof Element element && childText(element, "VA") != null) parsePlan(element);
    }
  }

  @Override
  protected @NotNull String parseRawDescription(@NotNull Element operator) {
    Element est = child(operator, "est");
    // For example, an est holding lio 4 and pio 2 gives "lio = 4, pio = 2"; a missing lio or pio
    // is concatenated as "null", and a missing est gives "".
    return est == null ? "" : "lio = " + childText(est, "lio") + ", pio = " + childText(est, "pio");
  }

  @Override
  protected @Nullable String parseAccessRelation(@NotNull Element operator) {
    // Null when the operator has no direct objName child.
    return childText(operator, "objName");
  }

  @Override
  protected @Nullable String parseAccessIndex(@NotNull Element operator) {
    // Null when the operator has no direct indName child.
    return childText(operator, "indName");
  }

  @Override
  protected @Nullable BigDecimal parsePlanNumRows(@NotNull Element operator) {
    Element est = child(operator, "est");
    // A missing est or rowCnt gives null without any error.
    String rows = est == null ? null : childText(est, "rowCnt");
    try {
      // For example, rowCnt "12.5" gives 12.5; text that BigDecimal cannot parse goes to the
      // catch.
      return rows == null ? null : new BigDecimal(rows);
    }
    catch (NumberFormatException e) {
      // The bad value is reported as an unsupported format, and null is returned if that report
      // comes back.
      unsupportedFormat(e, "rowCnt " + rows);
      return null;
    }
  }

  @Override
  protected @Nullable Double parseTotalCost(@NotNull Element operator) {
    // No cost is read from the operator, so every node gets null.
    return null;
  }

  @Override
  protected @Nullable Double parseStartupCost(@NotNull Element operator) {
    // No startup cost is read either; every node gets null.
    return null;
  }

  @Override
  protected boolean parseSubqueryCorrelated(@NotNull Element operator) {
    // Every operator counts as a subquery that is not correlated.
    return false;
  }

  @Override
  protected boolean parseSubqueryScalar(@NotNull Element operator) {
    // Every operator counts as a subquery that is not scalar.
    return false;
  }

  private static @Nullable Element child(@NotNull Element parent, @NotNull String name) {
    // Searches only direct children, unlike getElementsByTagName, and returns the first element
    // whose tag matches.
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element element && element.getTagName().equals(name)) return element;
    }
    return null;
  }

  private static @Nullable String childText(@NotNull Element parent, @NotNull String name) {
    Element child = child(parent, name);
    // The text is trimmed, so a value written as " 10 " reaches BigDecimal as "10"; text from
    // nested elements is included in getTextContent.
    return child == null ? null : child.getTextContent().trim();
  }
}
