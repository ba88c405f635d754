package com.intellij.database.dialects.sqlite.plan;

import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.plan.PlanRetrievalException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of SQLite's EXPLAIN QUERY PLAN for a statement. In the old format (before SQLite 3.24)
 * a row is (selectid, order, from, detail); in the new one (id, parent, notused, detail), kept in
 * the same fields of {@link SqlitePlanModelBuilder.PlanRow}.
 */
public class SqliteRawPlanData extends RawPlanData {
  public final List<SqlitePlanModelBuilder.PlanRow> rows = new ArrayList<>();
  public boolean newFmt;
  public String statement;

  @Override
  public void load(@NotNull String dump) {
    rows.clear();
    try {
      JSONObject obj = new JSONObject(dump);
      statement = obj.getString("statement");
      newFmt = obj.getBoolean("newFmt");
      JSONArray array = obj.getJSONArray("rows");
      for (int i = 0; i < array.length(); i++) {
        JSONArray row = array.getJSONArray(i);
        rows.add(new SqlitePlanModelBuilder.PlanRow(row.getInt(0), row.getInt(1), row.getInt(2), row.getString(3)));
      }
    }
    catch (JSONException e) {
      throw new PlanRetrievalException("Load failed", e);
    }
  }

  @Override
  public String dump() {
    try {
      JSONArray array = new JSONArray();
      for (SqlitePlanModelBuilder.PlanRow row : rows) {
        array.put(new JSONArray().put(row.subqueryId).put(row.order).put(row.from).put(row.detail));
      }
      return new JSONObject().put("statement", statement).put("newFmt", newFmt).put("rows", array).toString(2);
    }
    catch (JSONException e) {
      throw new PlanRetrievalException("Dump failed", e);
    }
  }
}
