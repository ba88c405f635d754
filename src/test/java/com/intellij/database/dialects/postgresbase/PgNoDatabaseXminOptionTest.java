/*
 * Checks which database kinds the option is offered for, and that a stored true reads back.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.LocalDataSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PgNoDatabaseXminOptionTest {
  @Test
  void offeredForPostgresLikeButCockroach() {
    PgNoDatabaseXminOption option = new PgNoDatabaseXminOption();
    LocalDataSource ds = new LocalDataSource();
    ds.setDbms(Dbms.REDSHIFT);
    assertTrue(option.isApplicable(ds));
    // Cockroach is excluded even though the option applies to other Postgres-like kinds.
    ds.setDbms(Dbms.COCKROACH);
    assertFalse(option.isApplicable(ds));
    // Storing still works on a data source where the option is not applicable.
    option.store(ds, true);
    assertTrue(option.load(ds));
  }
}
