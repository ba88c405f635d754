package com.intellij.sql.dialects.couchbase;

import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;

/** The helpers that the N1QL rules call. */
public class CouchGeneratedParserUtil extends SqlGeneratedParserUtil {
}
