package com.intellij.sql.dialects.cockroach;

import com.intellij.sql.dialects.postgres.PgTokens;

/** The CockroachDB tokens: its keywords over PostgreSQL's, whose rules its grammar builds on. */
public interface CRoachTokens extends CRoachReservedKeywords, CRoachOptionalKeywords, PgTokens {
}
