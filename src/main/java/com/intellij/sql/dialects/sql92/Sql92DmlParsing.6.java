package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sql92.Sql92DdlParsing.column_alias_list;
import static com.intellij.sql.dialects.sql92.Sql92ExpressionParsing.value_expression;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Grammar rules for the data-manipulation parts of SQL-92.
 */
public class Sql92DmlParsing {
    /**
     * Each p_list item is parsed one level deeper, so that recursion_guard_ in the nested rules
     * sees the true depth.
     */
    final static GeneratedParserUtilBase.Parser lvalue_expression_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseLValueExpression(b, l + 1);

    /*
     * set_assignment_dest ::= &LEFT_PAREN <<p_list lvalue_expression>> | lvalue_expression
     */
    static boolean set_assignment_dest(PsiBuilder b, int l) {
        // Every rule first checks nesting depth and fails outright when the guard trips, which
        // bounds recursion on deeply nested input.
        if (!recursion_guard_(b, l, "set_assignment_dest")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = set_assignment_dest_0(b, l + 1);
        if (!r) r = parseLValueExpression(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // &LEFT_PAREN <<p_list lvalue_expression>>
    private static boolean set_assignment_dest_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "set_assignment_dest_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = set_assignment_dest_0_0(b, l + 1);
        r = r && Sql92GeneratedParser.p_list(b, l + 1, lvalue_expression_parser_);
        exit_section_(b, m, null, r);
        return r;
    }

    // &LEFT_PAREN
    private static boolean set_assignment_dest_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "set_assignment_dest_0_0")) return false;
        boolean r;
        // The _AND_ section makes this a pure lookahead: the marker is rolled back on exit, so the
        // opening paren stays in the stream for p_list to parse. If no paren follows,
        // set_assignment_dest falls back to a single lvalue_expression.
        Marker m = enter_section_(b, l, _AND_);
        r = consumeToken(b, SQL92_LEFT_PAREN);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // set_assignment (COMMA set_assignment)*
    static boolean set_assignment_list(PsiBuilder b, int l) {
        return Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::set_assignment);
    }

    /*
     * set_clause ::= SET  set_assignment ( COMMA  set_assignment )*
     */
    public static boolean set_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "set_clause")) return false;
        if (!nextTokenIs(b, SQL92_SET)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_, SQL92_SET_CLAUSE, null);
        r = consumeToken(b, SQL92_SET);
        // Pinned on SET. Once SET is consumed the clause always reports success, even if the
        // assignment list is missing or broken, so the error is marked inside SET_CLAUSE and the
        // caller does not backtrack.
        p = r; // pin = 1
        r = r && set_assignment_list(b, l + 1);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    public static boolean simple_query_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "simple_query_expression")) return false;
        // Fast exit before any marker is created. Without a leading SELECT this rule never
        // matches.
        if (!nextTokenIs(b, SQL92_SELECT)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = select_clause(b, l + 1);
        r = r && simple_query_expression_1(b, l + 1);
        r = r && simple_query_expression_2(b, l + 1);
        exit_section_(b, m, SQL92_SIMPLE_QUERY_EXPRESSION, r);
        return r;
    }

    // select_into_clause?
    private static boolean simple_query_expression_1(PsiBuilder b, int l) {
        // Optional part: the result of select_into_clause is ignored and this always succeeds. The
        // same pattern holds for the other numbered optional helpers.
        if (!recursion_guard_(b, l, "simple_query_expression_1")) return false;
        select_into_clause(b, l + 1);
        return true;
    }

    // table_expression?
    private static boolean simple_query_expression_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "simple_query_expression_2")) return false;
        table_expression(b, l + 1);
        return true;
    }

    // keyword condition (looking for an actual table alias name that does not collide with existing contexts)
    static boolean table_alias_condition(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_condition")) return false;
        boolean r;
        // _NOT_ turns this into a negative lookahead that never consumes input. It succeeds only
        // when the next token is not one of the keywords below, so in "FROM t JOIN u" the JOIN is
        // not taken as an alias for t.
        Marker m = enter_section_(b, l, _NOT_);
        r = !table_alias_condition_0(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    private static boolean table_alias_condition_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_condition_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // consumeTokenFast is used so that these probes do not add the keywords to the
        // expected-token list in error messages. Any token matched here is undone by the enclosing
        // _NOT_ section.
        r = reservedKeywordCondition(b, l + 1);
        if (!r) r = consumeTokenFast(b, SQL92_CROSS);
        if (!r) r = consumeTokenFast(b, SQL92_EXCEPT);
        if (!r) r = consumeTokenFast(b, SQL92_FOR);
        if (!r) r = consumeTokenFast(b, SQL92_FULL);
        if (!r) r = consumeTokenFast(b, SQL92_GROUP);
        if (!r) r = consumeTokenFast(b, SQL92_HAVING);
        if (!r) r = consumeTokenFast(b, SQL92_INNER);
        if (!r) r = consumeTokenFast(b, SQL92_INTERSECT);
        if (!r) r = consumeTokenFast(b, SQL92_JOIN);
        if (!r) r = consumeTokenFast(b, SQL92_LEFT);
        if (!r) r = consumeTokenFast(b, SQL92_NATURAL);
        if (!r) r = consumeTokenFast(b, SQL92_ON);
        if (!r) r = consumeTokenFast(b, SQL92_ORDER);
        if (!r) r = consumeTokenFast(b, SQL92_RIGHT);
        if (!r) r = consumeTokenFast(b, SQL92_UNION);
        if (!r) r = consumeTokenFast(b, SQL92_USING);
        if (!r) r = consumeTokenFast(b, SQL92_WHERE);
        if (!r) r = consumeTokenFast(b, SQL92_WITH);
        exit_section_(b, m, null, r);
        return r;
    }

    /*
     * table_alias_definition ::= (AS)? table_alias_condition identifier column_alias_list?
     */
    public static boolean table_alias_definition(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_definition")) return false;
        boolean r;
        // _LEFT_ makes the alias node wrap the element parsed just before it, such as the table
        // reference, instead of starting a new sibling.
        Marker m = enter_section_(b, l, _LEFT_, SQL92_TABLE_ALIAS_DEFINITION, "<table alias definition>");
        r = table_alias_definition_0(b, l + 1);
        // The check runs after the optional AS. In "AS WHERE" the whole definition fails and the
        // AS is rolled back with it, not left dangling.
        r = r && table_alias_condition(b, l + 1);
        r = r && parseIdentifier(b, l + 1);
        r = r && table_alias_definition_3(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // (AS)?
    private static boolean table_alias_definition_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_definition_0")) return false;
        consumeToken(b, SQL92_AS);
        return true;
    }

    // column_alias_list?
    private static boolean table_alias_definition_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_alias_definition_3")) return false;
        column_alias_list(b, l + 1);
        return true;
    }

    /*
     * table_atom_join_expression ::= table_reference from_temporal_table_clause?
     */
    static boolean table_atom_join_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_atom_join_expression")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = table_reference(b, l + 1);
        r = r && table_atom_join_expression_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // from_temporal_table_clause?
    private static boolean table_atom_join_expression_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_atom_join_expression_1")) return false;
        from_temporal_table_clause(b, l + 1);
        return true;
    }

    /*
     * table_expression ::= from_clause where_clause? group_by_clause? having_clause? window_clause?
     */
    public static boolean table_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression")) return false;
        // Only FROM can start a table expression. The optional clauses that follow are tried in a
        // fixed order (WHERE, GROUP BY, HAVING, WINDOW), so a clause out of that order is left for
        // the caller.
        if (!nextTokenIs(b, SQL92_FROM)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = from_clause(b, l + 1);
        r = r && table_expression_1(b, l + 1);
        r = r && table_expression_2(b, l + 1);
        r = r && table_expression_3(b, l + 1);
        r = r && table_expression_4(b, l + 1);
        exit_section_(b, m, SQL92_TABLE_EXPRESSION, r);
        return r;
    }

    // where_clause?
    private static boolean table_expression_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_1")) return false;
        where_clause(b, l + 1);
        return true;
    }

    // group_by_clause?
    private static boolean table_expression_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_2")) return false;
        group_by_clause(b, l + 1);
        return true;
    }

    // having_clause?
    private static boolean table_expression_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_3")) return false;
        having_clause(b, l + 1);
        return true;
    }

    // window_clause?
    private static boolean table_expression_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_expression_4")) return false;
        window_clause(b, l + 1);
        return true;
    }

    /*
     * table_procedure_call_expression ::= &<<doNotCollapse>> (weak_procedure_call_expression_strict
     *     | TABLE left_paranthesis weak_procedure_call_expression_strict right_paranthesis) with_ordinality_clause?
     */
    public static boolean table_procedure_call_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, SQL92_TABLE_PROCEDURE_CALL_EXPRESSION, "<table procedure call expression>");
        r = table_procedure_call_expression_0(b, l + 1);
        r = r && table_procedure_call_expression_1(b, l + 1);
        r = r && table_procedure_call_expression_2(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // &<<doNotCollapse>>
    private static boolean table_procedure_call_expression_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_0")) return false;
        boolean r;
        // Lookahead on doNotCollapse. Whatever it consumes is discarded by the _AND_ section; only
        // its result gates the rest of the rule.
        Marker m = enter_section_(b, l, _AND_);
        r = doNotCollapse(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // weak_procedure_call_expression_strict | table_procedure_call_expression_1_1
    private static boolean table_procedure_call_expression_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_1")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = weak_procedure_call_expression_strict(b, l + 1);
        if (!r) r = table_procedure_call_expression_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // TABLE left_paranthesis weak_procedure_call_expression_strict right_paranthesis
    private static boolean table_procedure_call_expression_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_1_1")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        // The 0 means these two tokens are not pinned, so "TABLE" without "(" fails quietly and
        // this alternative is abandoned.
        r = consumeTokens(b, 0, SQL92_TABLE, SQL92_LEFT_PAREN);
        r = r && weak_procedure_call_expression_strict(b, l + 1);
        // Pin is the second element, the call expression. "TABLE (" followed by something that is
        // not a call fails the whole alternative, but once the call has parsed, a missing right
        // paren is only reported.
        p = r; // pin = 2
        r = r && consumeToken(b, SQL92_RIGHT_PAREN);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // with_ordinality_clause?
    private static boolean table_procedure_call_expression_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_procedure_call_expression_2")) return false;
        with_ordinality_clause(b, l + 1);
        return true;
    }

    /*
     * table_reference ::= <<parseReference SQL_TABLE_REFERENCE>>
     */
    public static boolean table_reference(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_reference")) return false;
        boolean r;
        // _COLLAPSE_ lets the marker be dropped in favor of a single child with the same extent,
        // so the tree does not get redundant nesting around the reference node.
        Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_TABLE_REFERENCE, "<table reference>");
        r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
     * table_sample_clause ::= TABLESAMPLE (BERNOULLI | SYSTEM) left_paranthesis value_expression right_paranthesis (REPEATABLE left_paranthesis value_expression right_paranthesis)?
     */
    public static boolean table_sample_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause")) return false;
        if (!nextTokenIs(b, SQL92_TABLESAMPLE)) return false;
        boolean r, p;
        // _LEFT_INNER_ attaches the sample clause to the element already parsed on its left.
        Marker m = enter_section_(b, l, _LEFT_INNER_, SQL92_TABLE_SAMPLE_CLAUSE, null);
        r = consumeToken(b, SQL92_TABLESAMPLE);
        // Pinned on TABLESAMPLE. Each later step is chained through report_error_ and keeps `p &&`
        // in front, so parsing continues past a missing method, paren or expression. Every gap
        // gets its own error instead of the whole clause being dropped.
        p = r; // pin = 1
        r = r && report_error_(b, table_sample_clause_1(b, l + 1));
        r = p && report_error_(b, consumeToken(b, SQL92_LEFT_PAREN)) && r;
        r = p && report_error_(b, value_expression(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, SQL92_RIGHT_PAREN)) && r;
        // The REPEATABLE part is optional and always succeeds, so it is not wrapped in
        // report_error_.
        r = p && table_sample_clause_5(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // BERNOULLI | SYSTEM
    private static boolean table_sample_clause_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause_1")) return false;
        boolean r;
        r = consumeToken(b, SQL92_BERNOULLI);
        if (!r) r = consumeToken(b, SQL92_SYSTEM);
        return r;
    }

    // (REPEATABLE left_paranthesis value_expression right_paranthesis)?
    private static boolean table_sample_clause_5(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause_5")) return false;
        table_sample_clause_5_0(b, l + 1);
        return true;
    }

    // REPEATABLE left_paranthesis value_expression right_paranthesis
    private static boolean table_sample_clause_5_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "table_sample_clause_5_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, SQL92_REPEATABLE, SQL92_LEFT_PAREN);
        r = r && value_expression(b, l + 1);
        r = r && consumeToken(b, SQL92_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    /*
     * target_table ::= (ONLY left_paranthesis table_reference right_paranthesis) | table_reference
     */
    static boolean target_table(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "target_table")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // "ONLY (" is tried first. If it fails, the section rolls back, so a plain reference can
        // still be parsed from the same position.
        r = target_table_0(b, l + 1);
        if (!r) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        exit_section_(b, m, null, r);
        return r;
    }

    // ONLY left_paranthesis table_reference right_paranthesis
    private static boolean target_table_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "target_table_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, SQL92_ONLY, SQL92_LEFT_PAREN);
        r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        r = r && consumeToken(b, SQL92_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    /*
     * time_period_filter_clause ::= FOR SYSTEM_TIME time_period_filter_clause_tail
     */
    public static boolean time_period_filter_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "time_period_filter_clause")) return false;
        if (!nextTokenIs(b, SQL92_FOR)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_, SQL92_TIME_PERIOD_FILTER_CLAUSE, null);
        // The 2 makes the pin fall on SYSTEM_TIME. A bare FOR can still be rolled back and used by
        // another rule, but FOR SYSTEM_TIME commits to this clause.
        r = consumeTokens(b, 2, SQL92_FOR, SQL92_SYSTEM_TIME);
        p = r; // pin = 2
        r = r && time_period_filter_clause_tail(b, l + 1);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }
}
