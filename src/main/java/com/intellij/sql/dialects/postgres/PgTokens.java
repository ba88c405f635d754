package com.intellij.sql.dialects.postgres;

import com.intellij.sql.dialects.sql92.Sql92Types;

/**
 * The PostgreSQL tokens: its reserved and other keywords, and those of the SQL-92 rules that its
 * grammar builds on (SQL-92's reserved words are not reserved here unless PostgreSQL reserves them).
 */
public interface PgTokens extends PgReservedKeywords, PgOptionalKeywords, Sql92Types {
}
