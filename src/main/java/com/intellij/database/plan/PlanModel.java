package com.intellij.database.plan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * An execution plan: a tree of nodes under a ROOT node, and the features (costs, row counts) that
 * the DBMS does not give, so that their values in the nodes are absent rather than zero.
 */
public class PlanModel {
  /**
   * Always a node of type ROOT in the plan model; the statement nodes hang below it.
   */
  private final GenericNode myRoot;
  private final Set<Feature> myUnsupportedFeatures;
  private String myDataSourceId;

  public PlanModel(@NotNull GenericNode root, @NotNull Set<Feature> unsupportedFeatures) {
    myRoot = root;
    // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not itself an
    // EnumSet, so the empty case is handled apart. The copy also keeps later changes to the
    // caller's set out of this model.
    myUnsupportedFeatures = unsupportedFeatures.isEmpty() ? EnumSet.noneOf(Feature.class) : EnumSet.copyOf(unsupportedFeatures);
  }

  public @NotNull GenericNode getRoot() {
    return myRoot;
  }

  /**
   * Check this before reading a cost or row count, since an unsupported feature leaves the value
   * null in every node.
   */
  public boolean isSupported(@NotNull Feature feature) {
    return !myUnsupportedFeatures.contains(feature);
  }

  /** Tags the plan with the unique id of the data source it was read from. */
  public void setDataSourceId(@Nullable String dataSourceId) {
    // Null leaves the plan untagged; DbPsiFacade.findDataSource returns null for a null id.
    myDataSourceId = dataSourceId;
  }

  public @Nullable String getDataSourceId() {
    return myDataSourceId;
  }

  public enum Feature {
    TOTAL_COST, STARTUP_COST, NUM_ROWS
  }

  public enum NodeType {
    ROOT, STATEMENT, SELECT, INSERT, UPDATE, DELETE,
    ACCESS, SEQ_SCAN, ROWID_ACCESS, INDEX_SCAN, UNIQUE_INDEX_SCAN, FULL_INDEX_SCAN, BITMAP_INDEX_SCAN,
    NESTED_LOOPS, HASH_JOIN, MERGE_JOIN,
    UNION, UNION_ALL, INTERSECT, EXCEPT, SET_OP,
    SORT, SORT_UNIQUE, ORDER_BY, GROUP_BY, UNIQUE, FILTER, LOCK_ROWS,
    SUBQUERY, TEMPORARY, TRANSFORM, OPERATION, DIRECT_LOAD, VALUE, UNKNOWN
  }

  /** A plan node: its type, an optional title naming the operation as the DBMS does, and its costs. */
  public static class GenericNode {
    private final NodeType myType;
    private final String myTitle;
    private final List<GenericNode> myChildren = new ArrayList<>();
    /**
     * A null cost or row count means the DBMS gave no value, never zero.
     */
    private Double myTotalCost;
    private Double myStartupCost;
    private BigDecimal myPlanNumRows;
    private String myRawDescription;

    public GenericNode(@NotNull NodeType type, @Nullable String title) {
      myType = type;
      myTitle = title;
    }

    public @NotNull NodeType getType() {
      return myType;
    }

    public @Nullable String getTitle() {
      return myTitle;
    }

    public @NotNull List<GenericNode> getChildren() {
      // This is a read-only view; children are added only through addChild, in plan order.
      return Collections.unmodifiableList(myChildren);
    }

    public void addChild(@NotNull GenericNode child) {
      myChildren.add(child);
    }

    public @Nullable Double getTotalCost() {
      return myTotalCost;
    }

    public void setTotalCost(@Nullable Double totalCost) {
      myTotalCost = totalCost;
    }

    public @Nullable Double getStartupCost() {
      return myStartupCost;
    }

    public void setStartupCost(@Nullable Double startupCost) {
      myStartupCost = startupCost;
    }

    public @Nullable BigDecimal getPlanNumRows() {
      return myPlanNumRows;
    }

    public void setPlanNumRows(@Nullable BigDecimal planNumRows) {
      myPlanNumRows = planNumRows;
    }

    public @Nullable String getRawDescription() {
      return myRawDescription;
    }

    public void setRawDescription(@Nullable String rawDescription) {
      myRawDescription = rawDescription;
    }
  }

  /** A node that reads a relation (table or view). */
  public static class GenericAccessNode extends GenericNode {
    private String myRelation;

    public GenericAccessNode(@NotNull NodeType type, @Nullable String title) {
      super(type, title);
    }

    public @Nullable String getRelation() {
      return myRelation;
    }

    public void setRelation(@Nullable String relation) {
      myRelation = relation;
    }
  }

  /** A node that reads a relation through an index. */
  public static class IndexScanNode extends GenericAccessNode {
    private String myIndex;

    public IndexScanNode(@NotNull NodeType type, @Nullable String title) {
      super(type, title);
    }

    public @Nullable String getIndex() {
      return myIndex;
    }

    public void setIndex(@Nullable String index) {
      myIndex = index;
    }
  }

  /** A subquery: correlated when it reads its outer query's row, scalar when it gives one value. */
  public static class SubQueryNode extends GenericNode {
    /**
     * Both flags are false until set.
     */
    private boolean myCorrelated;
    private boolean myScalar;

    public SubQueryNode(@NotNull NodeType type, @Nullable String title) {
      super(type, title);
    }

    public boolean isCorrelated() {
      return myCorrelated;
    }

    public void setCorrelated(boolean correlated) {
      myCorrelated = correlated;
    }

    public boolean isScalar() {
      return myScalar;
    }

    public void setScalar(boolean scalar) {
      myScalar = scalar;
    }
  }
}
