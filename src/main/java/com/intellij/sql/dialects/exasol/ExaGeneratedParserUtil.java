package com.intellij.sql.dialects.exasol;

import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;

/** The helpers that the Exasol rules call: SQL-92's. */
public class ExaGeneratedParserUtil extends Sql92GeneratedParserUtil {
}
