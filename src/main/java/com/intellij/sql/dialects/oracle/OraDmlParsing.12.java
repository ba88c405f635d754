package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {

    /**
     * The parser passed to comma_list adds one to the depth it is given, so the recursion guard
     * inside parseLValueExpression counts each list element as one level deeper than the list.
     */
    static final GeneratedParserUtilBase.Parser lvalue_expression_parser_ = (b, l) -> OraGeneratedParserUtil.parseLValueExpression(b, l + 1);

    public static boolean select_clause(PsiBuilder b, int l) {
        // Every rule first checks the nesting depth. Past the guard's limit it reports an error
        // and fails, so deeply nested input cannot overflow the stack. Callees always get l + 1 so
        // the depth grows by one per level.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_clause")) {
            return false;
        }
        // Quick exit without creating a marker. When SELECT is not next, the rule fails without
        // consuming anything and without adding a section.
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_SELECT)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SELECT_CLAUSE, null);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SELECT);
        // The clause is pinned on SELECT. From here on a missing option or target list is reported
        // as an error inside ORA_SELECT_CLAUSE, and the rule still returns true, so callers do not
        // backtrack over the consumed keyword.
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, select_clause_1(b, l + 1));
        // p comes first so the target list is still parsed after an earlier error, which keeps the
        // tree useful for recovery. r stays last so an earlier failure is not lost.
        r = p && select_target_list(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        // Returns true whenever SELECT was consumed, even if r is false.
        return r || p;
    }

    // select_option?
    private static boolean select_clause_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_clause_1")) {
            return false;
        }
        select_option(b, l + 1);
        return true;
    }

    /*
    select_into_clause ::= (BULK COLLECT)? INTO comma_list(lvalue_expression)

    */
    public static boolean select_into_clause(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_into_clause")) {
            return false;
        }
        // Either BULK or INTO may start the clause. The label names the clause in the "expected"
        // message when neither is present.
        if (!OraGeneratedParserUtil.nextTokenIs(b, "<select into clause>",
                new IElementType[]{OraTypes.ORA_BULK, OraTypes.ORA_INTO})) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SELECT_INTO_CLAUSE, "<select into clause>");
        boolean r = select_into_clause_0(b, l + 1);
        r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTO);
        // The pin is placed after INTO, not after BULK COLLECT. BULK COLLECT without INTO rolls
        // the whole section back and returns false. After INTO, a bad or empty lvalue list is
        // reported but the clause still counts as present.
        boolean p = r;
        r = r && OraGeneratedParser.comma_list(b, l + 1, lvalue_expression_parser_);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // (BULK COLLECT)?
    private static boolean select_into_clause_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_into_clause_0")) {
            return false;
        }
        // Pin 0 means the pair is all or nothing. A lone BULK is not consumed, and the following
        // INTO check then fails.
        OraGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_BULK, OraTypes.ORA_COLLECT);
        return true;
    }

    /*
    select_option ::= DISTINCT | UNIQUE | ALL

    */
    public static boolean select_option(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_option")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DISTINCT);
        if (!r) {
            r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_UNIQUE);
        }
        if (!r) {
            r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ALL);
        }
        OraGeneratedParserUtil.exit_section_(b, m, OraTypes.ORA_SELECT_OPTION, r);
        return r;
    }

    /*
    select_statement ::= any_query_expression

    */
    public static boolean select_statement(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_statement")) {
            return false;
        }
        // This section has no pin. A failed any_query_expression rolls back completely, and
        // "<select statement>" is what the error reports as expected.
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SELECT_STATEMENT, "<select statement>");
        boolean r = any_query_expression(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    select_target ::= value_expression select_alias_definition? extra_value_expressions?

    */
    static boolean select_target(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraExpressionParsing.value_expression(b, l + 1);
        r = r && select_target_1(b, l + 1);
        r = r && select_target_2(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // select_alias_definition?
    private static boolean select_target_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_1")) {
            return false;
        }
        select_alias_definition(b, l + 1);
        return true;
    }

    // extra_value_expressions?
    private static boolean select_target_2(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_2")) {
            return false;
        }
        extra_value_expressions(b, l + 1);
        return true;
    }

    static boolean select_target_list(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_list")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = select_target(b, l + 1);
        boolean p = r;
        r = r && select_target_list_1(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // (COMMA select_target)*
    private static boolean select_target_list_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_list_1")) {
            return false;
        }
        int c;
        // The start position is taken before each repetition so the guard below can tell whether
        // an iteration consumed anything.
        do {
            c = OraGeneratedParserUtil.current_position_(b);
        } while (select_target_list_1_0(b, l + 1) && OraGeneratedParserUtil.empty_element_parsed_guard_(b, "select_target_list_1", c));
        return true;
    }

    // COMMA select_target
    private static boolean select_target_list_1_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_list_1_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
        // Pinned on the comma. With a trailing comma, as in "SELECT a, FROM t", the missing target
        // is reported and the iteration still succeeds. On the next pass no comma follows, so the
        // loop ends.
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.clearVariants(b, l + 1));
        // The target is parsed even if clearVariants' result made r false, as long as the comma
        // was consumed.
        r = p && select_target(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /*
    set_assignment ::= column_list_as_long_ref_list '=' value_expression
    |   column_reference '=' value_expression

    */
    public static boolean set_assignment(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "set_assignment")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SET_ASSIGNMENT, "<set assignment>");
        // The parenthesised list form is tried first. Once column_list_as_long_ref_list matches,
        // that branch is pinned and returns true even without '=' or a value, so the single-column
        // branch is never tried for that input.
        boolean r = set_assignment_0(b, l + 1);
        if (!r) {
            r = set_assignment_1(b, l + 1);
        }
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    // column_list_as_long_ref_list '=' value_expression
    private static boolean set_assignment_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "set_assignment_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParser.column_list_as_long_ref_list(b, l + 1);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ));
        r = p && OraExpressionParsing.value_expression(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // column_reference '=' value_expression
    private static boolean set_assignment_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "set_assignment_1")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
        // Pinned on the column reference. "a" followed by no '=' becomes a set assignment with an
        // error rather than a failed match.
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ));
        r = p && OraExpressionParsing.value_expression(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /*
    simple_column_alias_definition ::= identifier

    */
    public static boolean simple_column_alias_definition(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_column_alias_definition")) {
            return false;
        }
        // Modifier 1 makes this section collapsible. The other sections in this file use 0, except
        // the lookahead below.
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1,
                OraTypes.ORA_COLUMN_ALIAS_DEFINITION, "<simple column alias definition>");
        boolean r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    simple_join_expression_tail ::= query_partition_clause_left? (join_condition_clause | using_clause)

    */
    static boolean simple_join_expression_tail(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_tail")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = simple_join_expression_tail_0(b, l + 1);
        // The optional partition clause always succeeds, so this pin is always set. The tail
        // therefore returns true even when neither a join condition nor USING follows, and the
        // absence is left to exit_section_ to report.
        boolean p = r;
        r = r && simple_join_expression_tail_1(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // query_partition_clause_left?
    private static boolean simple_join_expression_tail_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_tail_0")) {
            return false;
        }
        query_partition_clause_left(b, l + 1);
        return true;
    }

    // join_condition_clause | using_clause
    private static boolean simple_join_expression_tail_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_tail_1")) {
            return false;
        }
        boolean r = join_condition_clause(b, l + 1);
        if (!r) {
            r = using_clause(b, l + 1);
        }
        return r;
    }

    /*
    simple_query_expression ::= select_clause select_into_clause? table_expression model_clause?

    */
    public static boolean simple_query_expression(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_query_expression")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_SELECT)) {
            return false;
        }
        // Here SELECT is the only thing checked up front. select_clause itself returns true once
        // SELECT is consumed, so the pin below holds for any input that passes this check.
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SIMPLE_QUERY_EXPRESSION, null);
        boolean r = select_clause(b, l + 1);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, simple_query_expression_1(b, l + 1));
        // A missing FROM clause is reported and the rule still goes on to try model_clause.
        r = p && OraGeneratedParserUtil.report_error_(b, table_expression(b, l + 1)) && r;
        r = p && simple_query_expression_3(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // select_into_clause?
    private static boolean simple_query_expression_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_query_expression_1")) {
            return false;
        }
        select_into_clause(b, l + 1);
        return true;
    }

    // model_clause?
    private static boolean simple_query_expression_3(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_query_expression_3")) {
            return false;
        }
        model_clause(b, l + 1);
        return true;
    }

    /*
    single_column_for_loop ::= FOR column_short_reference single_column_for_loop_tail

    */
    static boolean single_column_for_loop(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_FOR)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FOR);
        r = r && OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
        // The pin is placed after FOR and the column reference. "FOR" followed by no reference
        // rolls back, while "FOR c" with a bad tail is kept and reported.
        boolean p = r;
        r = r && single_column_for_loop_tail(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /*
    single_column_for_loop_tail ::= IN parenthesized_values_expr
    |   (LIKE string)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression

    */
    static boolean single_column_for_loop_tail(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        // IN is tried first. The FROM ... TO form has no pin and is rolled back on any missing
        // part, so a partial range yields no error of its own at this level.
        boolean r = single_column_for_loop_tail_0(b, l + 1);
        if (!r) {
            r = single_column_for_loop_tail_1(b, l + 1);
        }
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // IN parenthesized_values_expr
    private static boolean single_column_for_loop_tail_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_IN);
        r = r && OraExpressionParsing.parenthesized_values_expr(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // (LIKE string)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression
    private static boolean single_column_for_loop_tail_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = single_column_for_loop_tail_1_0(b, l + 1);
        r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FROM);
        r = r && OraExpressionParsing.value_expression(b, l + 1);
        r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TO);
        r = r && OraExpressionParsing.value_expression(b, l + 1);
        r = r && single_column_for_loop_tail_1_5(b, l + 1);
        r = r && OraExpressionParsing.value_expression(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // (LIKE string)?
    private static boolean single_column_for_loop_tail_1_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1_0")) {
            return false;
        }
        single_column_for_loop_tail_1_0_0(b, l + 1);
        return true;
    }

    // LIKE string
    private static boolean single_column_for_loop_tail_1_0_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1_0_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LIKE);
        r = r && OraGeneratedParserUtil.parseString(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // (INCREMENT | DECREMENT)
    private static boolean single_column_for_loop_tail_1_5(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1_5")) {
            return false;
        }
        // One of the two direction keywords is required. There is no default step direction.
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INCREMENT);
        if (!r) {
            r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DECREMENT);
        }
        return r;
    }

    /*
    single_or_multi_insert_dml_instruction ::= insert_dml_instruction | multi_table_insert

    */
    public static boolean single_or_multi_insert_dml_instruction(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_or_multi_insert_dml_instruction")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1,
                OraTypes.ORA_DML_INSTRUCTION, "<single or multi insert dml instruction>");
        // The single-table insert is tried first. The multi-table form is only tried after it
        // fails.
        boolean r = insert_dml_instruction(b, l + 1);
        if (!r) {
            r = multi_table_insert(b, l + 1);
        }
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    subquery_constraint_definition ::= WITH (READ ONLY | CHECK OPTION) constraint_name

    */
    public static boolean subquery_constraint_definition(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "subquery_constraint_definition")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, "<constraint>", OraTypes.ORA_WITH)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0,
                OraTypes.ORA_SUBQUERY_CONSTRAINT_DEFINITION, "<constraint>");
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WITH);
        // Pinned on WITH. The constraint name is still parsed when neither READ ONLY nor CHECK
        // OPTION follows.
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, subquery_constraint_definition_1(b, l + 1));
        r = p && OraDdlParsing.constraint_name(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // READ ONLY | CHECK OPTION
    private static boolean subquery_constraint_definition_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "subquery_constraint_definition_1")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        // Pin 1: after READ, a missing ONLY is reported but the alternative counts as matched, so
        // CHECK OPTION is only tried when READ is absent.
        boolean r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_READ, OraTypes.ORA_ONLY);
        if (!r) {
            r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_CHECK, OraTypes.ORA_OPTION);
        }
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    /*
    table_expression ::= from_clause where_clause? hierarchical_query_clause? group_by_and_having

    */
    public static boolean table_expression(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_expression")) {
            return false;
        }
        // FROM is mandatory. Without it the rule fails with nothing consumed, and
        // simple_query_expression reports the error.
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_FROM)) {
            return false;
        }
        // There is no pin. If from_clause or group_by_and_having fails, the whole section is
        // rolled back and returns false.
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = from_clause(b, l + 1);
        r = r && table_expression_1(b, l + 1);
        r = r && table_expression_2(b, l + 1);
        r = r && group_by_and_having(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, OraTypes.ORA_TABLE_EXPRESSION, r);
        return r;
    }

    // where_clause?
    private static boolean table_expression_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_expression_1")) {
            return false;
        }
        where_clause(b, l + 1);
        return true;
    }

    // hierarchical_query_clause?
    private static boolean table_expression_2(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_expression_2")) {
            return false;
        }
        hierarchical_query_clause(b, l + 1);
        return true;
    }

    /*
    table_procedure_call_expression ::= &doNotCollapse weak_procedure_call_expression_strict

    */
    public static boolean table_procedure_call_expression(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_procedure_call_expression")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_TABLE_PROCEDURE_CALL_EXPRESSION,
                "<table procedure call expression>");
        boolean r = table_procedure_call_expression_0(b, l + 1);
        r = r && weak_procedure_call_expression_strict(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    // &doNotCollapse (lookahead, consumes nothing)
    private static boolean table_procedure_call_expression_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_procedure_call_expression_0")) {
            return false;
        }
        // Modifier 8 is a positive lookahead. doNotCollapse must succeed, but whatever it consumes
        // is rolled back.
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 8);
        boolean r = OraGeneratedParserUtil.doNotCollapse(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    table_reference ::= table reference

    */
    public static boolean table_reference(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_reference")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1,
                OraTypes.ORA_TABLE_REFERENCE, "<table reference>");
        boolean r = OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    the_query_expression ::= THE LEFT_PAREN collection_expression RIGHT_PAREN plus_join_op

    */
    public static boolean the_query_expression(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "the_query_expression")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_THE)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_THE_QUERY_EXPRESSION, null);
        // Pin 1: once THE is consumed, a missing '(' is reported and the rule still counts as
        // matched.
        boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_THE, OraTypes.ORA_LEFT_PAREN);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, collection_expression(b, l + 1));
        r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
        // plus_join_op is attempted even after a missing collection expression or ')', so the
        // following tokens still go into this node.
        r = p && plus_join_op(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

}
