/*
 * Holds the EXPLAIN QUERY PLAN rows of one SQLite statement, filled from a live connection or from
 * a JSON dump, and writes them back as that JSON. Both load methods clear the rows first and reset
 * the statement and format flag, so a reused object never mixes two plans. The dump stores each
 * row as a four-element array in field order, the order the JSON load reads back.
 */
package com.intellij.database.dialects.sqlite.plan;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteStatement;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.jetbrains.annotations.NotNull;

import java.rmi.RemoteException;
import java.sql.SQLException;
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

  /** SQLite only plans a statement here; {@code run} changes nothing. */
  @Override
  public void load(@NotNull DatabaseConnectionCore connection, @NotNull String statement, boolean run) {
    rows.clear();
    this.statement = statement;
    // Only the server version decides the format: 3.23 reads as old rows, 3.24.0 and later as new.
    newFmt = connection.getVersion().isOrGreater(3, 24);
    try {
      RemoteStatement stmt = connection.getRemoteConnection().createStatement();
      try {
        // The statement is appended unchanged after the prefix, and the four columns are then read
        // by position.
        RemoteResultSet rs = stmt.executeQuery("EXPLAIN QUERY PLAN " + statement);
        while (rs.next()) {
          rows.add(new SqlitePlanModelBuilder.PlanRow(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getString(4)));
        }
        rs.close();
      }
      finally {
        // The statement is closed in finally even when the query or reading throws.
        stmt.close();
      }
    }
    catch (SQLException | RemoteException e) {
      // A driver error with no message still gives the retrieval exception non-null text.
      throw new PlanRetrievalException(e.getMessage() == null ? "Database failed" : e.getMessage(), e);
    }
  }

  @Override
  public void load(@NotNull String dump) {
    rows.clear();
    try {
      // A missing key or a value of the wrong type makes Jettison throw JSONException, which
      // becomes a PlanRetrievalException.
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
      // toString(2) indents the JSON by two spaces.
      return new JSONObject().put("statement", statement).put("newFmt", newFmt).put("rows", array).toString(2);
    }
    catch (JSONException e) {
      throw new PlanRetrievalException("Dump failed", e);
    }
  }
}
