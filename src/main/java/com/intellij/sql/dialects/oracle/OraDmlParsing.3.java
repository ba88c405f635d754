package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression_no_boolean;
import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraOtherParsing.scn_timestamp;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

    // VERSIONS BETWEEN scn_timestamp (MINVALUE | value) AND (MAXVALUE | value)
    private static boolean flashback_query_clause_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_0")) return false;
        Marker m = enter_section_(b, l, _NONE_);
        boolean r, p;
        // With two tokens and pin 2, both keywords must match before the clause commits.
        r = consumeTokens(b, 2, ORA_VERSIONS, ORA_BETWEEN);
        p = r; // pin = 2
        // scn_timestamp is tried only if both keywords matched. After that, each missing part is
        // reported as an error and parsing goes on.
        r = r && report_error_(b, scn_timestamp(b, l + 1));
        // p comes first and r last, so once pinned this part is still parsed after an earlier
        // failure. Swapping the operands would skip it.
        r = p && report_error_(b, flashback_query_clause_0_3(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, ORA_AND)) && r;
        r = p && flashback_query_clause_0_5(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        // The result is true whenever the keywords were read, even if a later part failed. The
        // caller then does not go on to try other alternatives.
        return r || p;
    }

    // MINVALUE | value_expression_no_boolean
    private static boolean flashback_query_clause_0_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_0_3")) return false;
        boolean r;
        r = consumeToken(b, ORA_MINVALUE);
        // MINVALUE is tried as a keyword first, so it is not read as an expression.
        if (!r) r = value_expression_no_boolean(b, l + 1);
        return r;
    }

    // MAXVALUE | value_expression_no_boolean
    private static boolean flashback_query_clause_0_5(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_0_5")) return false;
        boolean r;
        r = consumeToken(b, ORA_MAXVALUE);
        // Same order as the lower bound: MAXVALUE before the expression.
        if (!r) r = value_expression_no_boolean(b, l + 1);
        return r;
    }

    // AS OF scn_timestamp value_expression
    private static boolean flashback_query_clause_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_1")) return false;
        Marker m = enter_section_(b, l, _NONE_);
        boolean r, p;
        r = consumeTokens(b, 2, ORA_AS, ORA_OF);
        p = r; // pin = 2
        // After AS OF the clause is committed. A bad scn_timestamp is reported and the value
        // expression is still parsed.
        r = r && report_error_(b, scn_timestamp(b, l + 1));
        r = p && value_expression(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /**
     * The first alternative that matches wins. Moving value_expression earlier would stop the
     * other two from being tried on input it also accepts.
     */
    static boolean for_loop_or_value_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "for_loop_or_value_expression")) return false;
        boolean r;
        r = any_expression(b, l + 1);
        if (!r) r = single_column_for_loop(b, l + 1);
        if (!r) r = value_expression(b, l + 1);
        return r;
    }

    public static boolean from_alias_definition(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_definition")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 2, ORA_FROM_ALIAS_DEFINITION, "<from alias definition>");
        // The guard must run before the identifier, or a clause keyword would be swallowed as the
        // alias name.
        r = from_alias_guard(b, l + 1);
        r = r && parseIdentifier(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // an alias may not start with a keyword that begins the next clause
    static boolean from_alias_guard(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard")) return false;
        // The guard is a negative lookahead: the builder is rolled back whatever matches, so the
        // guard consumes nothing. It fails exactly when the next tokens start a clause that may
        // follow a table, which keeps "FROM t WHERE ..." from taking WHERE as the alias.
        Marker m = enter_section_(b, l, _NOT_);
        boolean r;
        r = !from_alias_guard_0(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    private static boolean from_alias_guard_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0")) return false;
        Marker first = enter_section_(b);
        boolean r = from_alias_guard_0_0(b, l + 1);
        if (!r) r = from_alias_guard_0_1(b, l + 1);
        if (!r) r = from_alias_guard_0_2(b, l + 1);
        // FETCH, HAVING, INTERSECT, MINUS, OFFSET, ON, UNION, WHERE and WITH stop the alias as
        // single words. No second token is checked.
        if (!r) r = consumeTokenSmart(b, ORA_FETCH);
        if (!r) r = from_alias_guard_0_4(b, l + 1);
        if (!r) r = from_alias_guard_0_5(b, l + 1);
        if (!r) r = from_alias_guard_0_6(b, l + 1);
        if (!r) r = from_alias_guard_0_7(b, l + 1);
        if (!r) r = from_alias_guard_0_8(b, l + 1);
        if (!r) r = join_op(b, l + 1);
        if (!r) r = from_alias_guard_0_10(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_HAVING);
        if (!r) r = from_alias_guard_0_12(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_INTERSECT);
        if (!r) r = from_alias_guard_0_14(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_MINUS);
        if (!r) r = from_alias_guard_0_16(b, l + 1);
        if (!r) r = from_alias_guard_0_17(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_OFFSET);
        if (!r) r = consumeTokenSmart(b, ORA_ON);
        if (!r) r = from_alias_guard_0_20(b, l + 1);
        if (!r) r = from_alias_guard_0_21(b, l + 1);
        if (!r) r = from_alias_guard_0_22(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_UNION);
        if (!r) r = from_alias_guard_0_24(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_WHERE);
        if (!r) r = consumeTokenSmart(b, ORA_WITH);
        // The completion position also counts as a stop, so no alias is built at the point where
        // completion is asked for.
        if (!r) r = isCompletionHere(b, l + 1);
        exit_section_(b, first, null, r);
        return r;
    }

    // CONNECT BY
    private static boolean from_alias_guard_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_0")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        // With pin 1 the call already succeeds once CONNECT is read, so CONNECT alone blocks the
        // alias. CROSS (pin 0) blocks it only when JOIN follows.
        r = consumeTokensSmart(b, 1, ORA_CONNECT, ORA_BY);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // CROSS JOIN
    private static boolean from_alias_guard_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_1")) return false;
        Marker first = enter_section_(b);
        boolean r = consumeTokensSmart(b, 0, ORA_CROSS, ORA_JOIN);
        exit_section_(b, first, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_2")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        r = consumeTokensSmart(b, 1, ORA_FOR, ORA_UPDATE);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    private static boolean from_alias_guard_0_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_4")) return false;
        Marker first = enter_section_(b);
        boolean r = consumeTokensSmart(b, 0, ORA_MATCH_RECOGNIZE, ORA_LEFT_PAREN);
        exit_section_(b, first, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_5(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_5")) return false;
        Marker f = enter_section_(b);
        boolean r;
        r = consumeTokenSmart(b, ORA_PIVOT);
        // PIVOT blocks the alias only when XML or "(" follows. A bare PIVOT can still be an alias;
        // UNPIVOT, MODEL and NATURAL follow the same pattern.
        r = r && from_alias_guard_0_5_1(b, l + 1);
        exit_section_(b, f, null, r);
        return r;
    }

    // XML | (
    private static boolean from_alias_guard_0_5_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_5_1")) return false;
        boolean r;
        r = consumeTokenSmart(b, ORA_XML);
        if (!r) r = consumeTokenSmart(b, ORA_LEFT_PAREN);
        return r;
    }

    private static boolean from_alias_guard_0_6(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_6")) return false;
        Marker f = enter_section_(b);
        boolean r;
        r = consumeTokenSmart(b, ORA_UNPIVOT);
        r = r && from_alias_guard_0_6_1(b, l + 1);
        exit_section_(b, f, null, r);
        return r;
    }

    // INCLUDE|EXCLUDE|(
    private static boolean from_alias_guard_0_6_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_6_1")) return false;
        boolean r;
        r = consumeTokenSmart(b, ORA_INCLUDE);
        if (!r) r = consumeTokenSmart(b, ORA_EXCLUDE);
        if (!r) r = consumeTokenSmart(b, ORA_LEFT_PAREN);
        return r;
    }

    private static boolean from_alias_guard_0_7(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_7")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // VERSIONS alone does not block the alias here; BETWEEN must follow.
        r = consumeTokensSmart(b, 0, ORA_VERSIONS, ORA_BETWEEN);
        exit_section_(b, m, null, r);
        return r;
    }

    // AS OF
    private static boolean from_alias_guard_0_8(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_8")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        // AS alone blocks the alias under pin 1, even when OF does not follow.
        r = consumeTokensSmart(b, 1, ORA_AS, ORA_OF);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // GROUP BY
    private static boolean from_alias_guard_0_10(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_10")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        r = consumeTokensSmart(b, 1, ORA_GROUP, ORA_BY);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // INNER JOIN
    private static boolean from_alias_guard_0_12(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_12")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokensSmart(b, 0, ORA_INNER, ORA_JOIN);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_14(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_14")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokensSmart(b, 0, ORA_LOG, ORA_ERRORS);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_16(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_16")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokenSmart(b, ORA_MODEL);
        r = r && from_alias_guard_0_16_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_16_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_16_1")) return false;
        boolean r;
        r = consumeTokenSmart(b, ORA_DIMENSION);
        if (!r) r = consumeTokenSmart(b, ORA_IGNORE);
        if (!r) r = consumeTokenSmart(b, ORA_KEEP);
        if (!r) r = consumeTokenSmart(b, ORA_MAIN);
        if (!r) r = consumeTokenSmart(b, ORA_PARTITION);
        if (!r) r = consumeTokenSmart(b, ORA_REFERENCE);
        if (!r) r = consumeTokenSmart(b, ORA_RETURN);
        if (!r) r = consumeTokenSmart(b, ORA_UNIQUE);
        return r;
    }

    private static boolean from_alias_guard_0_17(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_17")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokenSmart(b, ORA_NATURAL);
        // NATURAL stops the alias only before a join operator or INNER JOIN.
        r = r && from_alias_guard_0_17_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_17_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_17_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = join_op(b, l + 1);
        if (!r) r = from_alias_guard_0_17_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_17_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_17_1_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokensSmart(b, 0, ORA_INNER, ORA_JOIN);
        exit_section_(b, m, null, r);
        return r;
    }

    // ORDER BY
    private static boolean from_alias_guard_0_20(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_20")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        r = consumeTokensSmart(b, 1, ORA_ORDER, ORA_BY);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    private static boolean from_alias_guard_0_21(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_21")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokensSmart(b, 0, ORA_PARTITION, ORA_BY);
        exit_section_(b, m, null, r);
        return r;
    }

    // START WITH
    private static boolean from_alias_guard_0_22(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_22")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        r = consumeTokensSmart(b, 1, ORA_START, ORA_WITH);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // USING (
    private static boolean from_alias_guard_0_24(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_24")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokensSmart(b, 0, ORA_USING, ORA_LEFT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // FROM comma_join_expression
    public static boolean from_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_clause")) return false;
        // This quick check returns false without opening a section when FROM is absent.
        if (!nextTokenIs(b, ORA_FROM)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_, ORA_FROM_CLAUSE, null);
        r = consumeToken(b, ORA_FROM);
        // Once FROM is read the clause is committed. A broken table list still yields a FROM
        // clause with errors rather than failing the whole rule.
        p = r; // pin = 1
        r = r && comma_join_expression(b, l + 1);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // join_expression | oj_join_expression
    static boolean from_table(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_table")) return false;
        boolean r;
        r = join_expression(b, l + 1, -1);
        // oj_join_expression is tried only when join_expression does not match.
        if (!r) r = oj_join_expression(b, l + 1);
        return r;
    }

}
