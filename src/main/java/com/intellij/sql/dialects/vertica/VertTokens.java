package com.intellij.sql.dialects.vertica;

import com.intellij.sql.dialects.postgres.PgTokens;

/**
 * The Vertica tokens: its reserved and other keywords, and those of the PostgreSQL and SQL-92 rules
 * that its grammar builds on (reserved only where Vertica reserves them).
 */
public interface VertTokens extends VertReservedKeywords, VertOptionalKeywords, PgTokens {
}
