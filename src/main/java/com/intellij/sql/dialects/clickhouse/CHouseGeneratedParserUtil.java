package com.intellij.sql.dialects.clickhouse;

import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;

/** The helpers that the ClickHouse rules call: SQL-92's. */
public class CHouseGeneratedParserUtil extends Sql92GeneratedParserUtil {
}
