/*
 * Parses the WITH OPTIONS clause that several CQL statements share, wrapping it in one node and
 * leaving the options to CassDdlParsing.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;

/** The CQL clauses that more than one kind of statement shares. */
public class CassOtherParsing {
  // WITH options_clause
  public static boolean with_options_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_options_clause")) return false;
    // A WITH that is not followed by OPTIONS returns false with nothing consumed.
    if (!nextTokenIs(b, CASS_WITH) || b.lookAhead(1) != CASS_OPTIONS) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_WITH_OPTIONS_CLAUSE, null);
    r = consumeToken(b, CASS_WITH);
    // Pinned on WITH, so a bad options list still closes the node with an error and returns true.
    p = r; // pin = 1
    r = r && CassDdlParsing.options_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
