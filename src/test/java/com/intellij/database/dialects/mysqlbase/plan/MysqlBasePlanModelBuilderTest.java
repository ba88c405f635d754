package com.intellij.database.dialects.mysqlbase.plan;

import com.intellij.database.plan.PlanModel;
import org.junit.jupiter.api.Test;

import static com.intellij.database.plan.PlanTrees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

class MysqlBasePlanModelBuilderTest {
  /** A dump of EXPLAIN EXTENDED rows: the union's result row (id NULL, read as 0) names the selects it joins. */
  @Test
  void unionResultJoinsItsSelects() {
    MysqlBaseRawPlanData data = new MysqlBaseRawPlanData();
    // Each row starts with a tab, so its first field is empty; the table field <union1,2> of the
    // last row names the rows with ids 1 and 2.
    data.load("\t1\tPRIMARY\ta\tALL\tnull\tnull\t0\tnull\t3\t100.0\t\n" +
              "\t2\tUNION\tb\tindex\tnull\tPRIMARY\t4\tnull\t2\t100.0\tUsing index\n" +
              "\t0\tUNION RESULT\t<union1,2>\tALL\tnull\tnull\t0\tnull\tnull\t0.0\t.");
    PlanModel plan = new MysqlBasePlanModelBuilder().build(data);
    // Access type ALL becomes SEQ_SCAN and access type index becomes FULL_INDEX_SCAN.
    assertEquals("ROOT(SELECT(UNION(SEQ_SCAN:a, FULL_INDEX_SCAN:b)))", tree(plan.getRoot()));
  }
}
