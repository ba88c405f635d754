/*
 * Tests how SQLite query plan rows become a plan tree. build packs its varargs as triples of id,
 * parent id and detail text into raw plan data in the new format, always passing 0 as the third
 * number. The tests compare the printed form of the resulting tree.
 */
package com.intellij.database.dialects.sqlite.plan;

import com.intellij.database.plan.PlanModel;
import com.intellij.database.plan.PlanRetrievalException;
import org.junit.jupiter.api.Test;

import static com.intellij.database.plan.PlanTrees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SqlitePlanModelBuilderTest {
  private static PlanModel build(String statement, Object... rows) {
    SqliteRawPlanData data = new SqliteRawPlanData();
    data.statement = statement;
    data.newFmt = true;
    // The loop steps by three, so rows must come in full triples; a shorter tail would index past
    // the array, and wrong types fail the casts.
    for (int i = 0; i < rows.length; i += 3) {
      data.rows.add(new SqlitePlanModelBuilder.PlanRow((int)rows[i], (int)rows[i + 1], 0, (String)rows[i + 2]));
    }
    return new SqlitePlanModelBuilder().build(data);
  }

  @Test
  void joinScansBothTables() {
    PlanModel plan = build("select * from a join b on a.id = b.a_id where a.x > 1",
                           3, 0, "SCAN b",
                           5, 0, "SEARCH a USING INTEGER PRIMARY KEY (rowid=?)");
    assertEquals("ROOT(SELECT(SEQ_SCAN:b, INDEX_SCAN:a))", tree(plan.getRoot()));
  }

  @Test
  void nestsRowsUnderTheirParent() {
    PlanModel plan = build("select * from (select x, count(*) from a group by x) t",
                           2, 0, "CO-ROUTINE t",
                           8, 2, "SCAN a",
                           10, 2, "USE TEMP B-TREE FOR GROUP BY",
                           44, 0, "SCAN t");
    assertEquals("ROOT(SELECT(OPERATION(SEQ_SCAN:a, GROUP_BY), SEQ_SCAN:t))", tree(plan.getRoot()));
  }

  @Test
  void cutRowIsAnUnsupportedFormat() {
    // A lone row with this detail text is expected to make build throw PlanRetrievalException.
    assertThrows(PlanRetrievalException.class, () -> build("select * from a", 2, 0, "SEARCH a USING INDEX"));
  }
}
