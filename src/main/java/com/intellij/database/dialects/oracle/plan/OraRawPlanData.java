/*
 * Holds an Oracle execution plan as a tree of MetaNode objects, each carrying one plan row in
 * MetaData. Loading from a connection runs EXPLAIN PLAN under a random statement id and reads back
 * only the rows for that id. It keeps the row without a parent as the root, groups the other rows
 * by parent id, and links them recursively with siblings sorted by POSITION. dump and load(String)
 * turn the same tree into and out of an indented JSON object with nested "children" arrays. The
 * result sits in the public plan field, which OraPlanModelBuilder reads.
 */
package com.intellij.database.dialects.oracle.plan;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.plan.MetaNode;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.util.containers.MultiMap;

import java.math.BigDecimal;
import java.sql.SQLException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraRawPlanData extends RawPlanData {
  /**
   * The name is quoted in both SQL statements, so it is used with exactly this upper-case
   * spelling.
   */
  private static final String DEFAULT_PLAN_TABLE = "PLAN_TABLE";

  /**
   * Root of the row tree. It is null until a load finishes.
   */
  public MetaNode<MetaData> plan;

  @Override
  public void load(@NotNull DatabaseConnectionCore connection, @NotNull String statement, boolean run) {
    // Cleared first so a load that throws leaves no tree from an earlier call.
    plan = null;

    // Child rows keyed by PARENT_ID.
    MultiMap<Integer, MetaData> childMap = MultiMap.createLinked();
    // A Ref lets the callback record the root, since it cannot assign a local variable.
    Ref<MetaData> root = Ref.create();
    useStatementWithPreserved(connection, new ResourceUser<ReusableSmartStatement<String>>() {
      @Override
      public void use(ReusableSmartStatement<String> stmt) throws PlanRetrievalException, SQLException {
        // The random id separates this run's rows from any other rows in the same plan table.
        String planId = AbstractPlanModelBuilder.randomShorterUUID();
        stmt.barren().execute("EXPLAIN PLAN " + "SET STATEMENT_ID = '" + planId + "' INTO " + ("\"" + DEFAULT_PLAN_TABLE + "\"") + " FOR " + statement);
        //noinspection ConstantConditions
        stmt.noisy().execute("SELECT OPERATION, OPTIONS, OBJECT_NAME, OBJECT_TYPE, ID, PARENT_ID, POSITION, COST, CARDINALITY, CPU_COST, IO_COST" +
                             " FROM \"" + DEFAULT_PLAN_TABLE + "\" WHERE STATEMENT_ID = '" + planId + "'", processing(rs -> {
          while (rs.next()) {
            final MetaData md = new MetaData(
              rs.getString("OPERATION"), rs.getString("OPTIONS"), rs.getString("OBJECT_NAME"), rs.getString("OBJECT_TYPE"),
              getInteger(rs, "ID"),
              getInteger(rs, "PARENT_ID"),
              getInteger(rs, "POSITION"),
              getBig(rs, "COST"),
              getBig(rs, "CARDINALITY"),
              getBig(rs, "CPU_COST"),
              getBig(rs, "IO_COST")
            );
            // A row with a null PARENT_ID is taken as the root; if several such rows appear, the
            // last one read is kept.
            if (md.parentId == null) {
              root.set(md);
            }
            else {
              childMap.putValue(md.parentId, md);
            }
          }
        }));
      }
    });
    // Thrown when the query returned no rows or none without a parent; plan then stays null.
    if (root.get() == null) throw new PlanRetrievalException("No root operation found");
    // The anonymous object gives a recursive local method that can see childMap.
    plan = new Object() {
      MetaNode<MetaData> fillChildren(MetaNode<MetaData> node) {
        for (MetaData md : childMap.get(node.data.id)) {
          node.children.add(fillChildren(new MetaNode<>(md)));
        }
        // Siblings are ordered by ascending POSITION, e.g. children read with positions 2 then 1
        // end up as 1, 2.
        node.children.sort((o1, o2) -> Comparing.compare(o1.data.position, o2.data.position));
        return node;
      }
    }.fillChildren(new MetaNode<>(root.get()));
  }

  @Nullable
  Integer getInteger(RemoteResultSet resultSet, String col) throws Exception {
    // Checks for SQL NULL first so a missing value yields null rather than a primitive number.
    return resultSet.getObject(col) == null ? null : resultSet.getInt(col);
  }

  @Nullable
  BigDecimal getBig(RemoteResultSet resultSet, String col) throws Exception {
    return resultSet.getObject(col) == null ? null : resultSet.getBigDecimal(col);
  }

  @Override
  public void load(@NotNull String dump) {
    try {
      plan = new Object() {
        MetaNode<MetaData> visit(JSONObject obj) throws JSONException {
          MetaNode<MetaData> res = new MetaNode<>(new MetaData(obj.getString("operation"), obj.optString("options"), obj.optString("objectName"), obj.optString("objectType"),
                                                               obj.optInt("id"), obj.optInt("parentId"), obj.optInt("position"),
                                                               AbstractPlanModelBuilder.optBig(obj, "cost", null), AbstractPlanModelBuilder.optBig(obj, "cardinality", null),
                                                               AbstractPlanModelBuilder.optBig(obj, "cpuCost", null), AbstractPlanModelBuilder.optBig(obj, "ioCost", null)));
          JSONArray children = obj.optJSONArray("children");
          if (children != null) {
            // The array length is read once before the loop.
            int e = children.length();
            for (int i = 0; i < e; i++) {
              res.children.add(visit(children.getJSONObject(i)));
            }
          }
          return res;
        }
      }.visit(new JSONObject(dump));
    }
    catch (JSONException e) {
      throw new PlanRetrievalException("Load failed", e);
    }
  }

  @Override
  public String dump() {
    try {
      return new Object() {
        JSONObject visit(MetaNode<MetaData> node) throws JSONException {
          JSONObject res = new JSONObject();
          res.put("operation", node.data.operation);
          res.put("options", node.data.options);
          res.put("objectName", node.data.objectName);
          res.put("objectType", node.data.objectType);
          res.put("cardinality", node.data.cardinality);
          res.put("cost", node.data.cost);
          res.put("cpuCost", node.data.cpuCost);
          res.put("ioCost", node.data.ioCost);
          res.put("id", node.data.id);
          res.put("parentId", node.data.parentId);
          res.put("position", node.data.position);
          if (!node.children.isEmpty()) {
            JSONArray children = new JSONArray();
            for (MetaNode<MetaData> child : node.children) {
              children.put(visit(child));
            }
            res.put("children", children);
          }
          return res;
        }
      }.visit(plan).toString(2);
    }
    catch (JSONException e) {
      throw new PlanRetrievalException("Dump failed", e);
    }
  }

  /**
   * One plan-table row; all fields are final and any of them may be null.
   */
  public static final class MetaData {
    public final String operation;
    public final String options;
    public final String objectName;
    public final String objectType;
    public final Integer id;
    public final Integer parentId;
    public final Integer position;
    public final BigDecimal cardinality;
    public final BigDecimal cost;
    public final BigDecimal cpuCost;
    public final BigDecimal ioCost;

    /**
     * Private, so rows are only created by OraRawPlanData's loaders. Note that cost comes before
     * cardinality in the parameter list, which the callers follow.
     */
    private MetaData(String operation,
                     String options,
                     String objectName,
                     String objectType,
                     Integer id,
                     Integer parentId,
                     Integer position,
                     BigDecimal cost,
                     BigDecimal cardinality,
                     BigDecimal cpuCost,
                     BigDecimal ioCost) {
      this.operation = operation;
      this.options = options;
      this.objectName = objectName;
      this.objectType = objectType;
      this.id = id;
      this.parentId = parentId;
      this.position = position;
      this.cost = cost;
      this.cardinality = cardinality;
      this.cpuCost = cpuCost;
      this.ioCost = ioCost;
    }
  }
}
