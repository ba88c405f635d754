/*
 * Parses a group of Exasol statements into PSI markers on a shared PsiBuilder: COMMIT, ROLLBACK,
 * EXECUTE SCRIPT, KILL, OPEN/CLOSE SCHEMA, DESCRIBE, RECOMPRESS, REORGANIZE, TRUNCATE AUDIT LOGS,
 * FLUSH STATISTICS, PRELOAD and IMPORT. other_statement is the entry point and tries each
 * statement rule in turn. Every statement rule checks its leading keyword with nextTokenIs, opens
 * a typed section and pins on that keyword. Once the keyword is consumed, the rule returns true
 * and leaves later gaps as errors inside its node instead of backtracking. Nested alternatives use
 * plain sections that roll back on failure. Table lists, column lists, references and expressions
 * come from ExaGeneratedParser, ExaDdlParsing and ExaExpressionParsing.
 */
package com.intellij.sql.dialects.exasol;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.exasol.ExaGeneratedParserUtil.*;
import static com.intellij.sql.dialects.exasol.ExaTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds no state of its own: all methods and the single field are static, so all parse state lives
 * in the PsiBuilder b that callers pass down.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class ExaOtherParsing {

  // CLOSE SCHEMA with nothing after it; it builds the same node type as open_schema_statement.
  public static boolean close_schema_statement(PsiBuilder b, int l) {
    // Each rule stops here once the nesting level l passes the library's recursion limit; callees
    // are always given l + 1.
    if (!recursion_guard_(b, l, "close_schema_statement")) return false;
    if (!nextTokenIs(b, EXA_CLOSE)) return false;
    // exit_section_ finishes this marker as the given type when r or p holds and rolls it back
    // when both are false.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_USE_SCHEMA_STATEMENT, null);
    boolean r = consumeTokens(b, 1, EXA_CLOSE, EXA_SCHEMA);
    // p records that the leading keyword matched and is not reset, so the r || p return stays true
    // even when later parts fail.
    boolean p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // COMMIT optionally followed by WORK.
  public static boolean commit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement")) return false;
    if (!nextTokenIs(b, EXA_COMMIT)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_COMMIT_STATEMENT, null);
    boolean r = consumeToken(b, EXA_COMMIT);
    boolean p = r;
    r = r && commit_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // The consumeToken result is ignored, so both COMMIT and COMMIT WORK give a complete node.
  private static boolean commit_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_1")) return false;
    consumeToken(b, EXA_WORK);
    return true;
  }

  // DESC or DESCRIBE, an optional FULL, then a reference; the "<describe statement>" label is used
  // in expected-token messages.
  public static boolean describe_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement")) return false;
    if (!nextTokenIs(b, "<describe statement>", EXA_DESC, EXA_DESCRIBE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, EXA_DESCRIBE_STATEMENT, "<describe statement>");
    boolean r = describe_statement_0(b, l + 1);
    boolean p = r;
    // describe_statement_1 always returns true, so report_error_ never flags anything at this
    // step.
    r = r && report_error_(b, describe_statement_1(b, l + 1));
    // The p && ... && r order still parses the reference after an earlier failure, as long as the
    // keyword pinned; r ends true only if both hold. Example: DESCRIBE FULL t gives p true, FULL
    // consumed, reference t parsed, r true.
    r = p && parseReference(b, l + 1, SQL_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean describe_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_0")) return false;
    boolean r = consumeToken(b, EXA_DESC);
    if (!r) r = consumeToken(b, EXA_DESCRIBE);
    return r;
  }

  private static boolean describe_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_1")) return false;
    consumeToken(b, EXA_FULL);
    return true;
  }

  // EXECUTE SCRIPT, a script call, then an optional WITH OUTPUT.
  public static boolean execute_script_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_script_statement")) return false;
    if (!nextTokenIs(b, EXA_EXECUTE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_EXECUTE_SCRIPT_STATEMENT, null);
    boolean r = consumeTokens(b, 1, EXA_EXECUTE, EXA_SCRIPT);
    boolean p = r;
    // report_error_ flags a missing script call. The next line still tries WITH OUTPUT because
    // that step is gated on p, not r.
    r = r && report_error_(b, function_call(b, l + 1));
    r = p && execute_script_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean execute_script_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_script_statement_3")) return false;
    // parseTokens with pin 0 needs both WITH and OUTPUT and rolls back otherwise, so a lone WITH
    // is left unconsumed; the result is ignored because the clause is optional.
    parseTokens(b, 0, EXA_WITH, EXA_OUTPUT);
    return true;
  }

  // FLUSH STATISTICS, pinned on FLUSH.
  public static boolean flush_statistics_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flush_statistics_statement")) return false;
    if (!nextTokenIs(b, EXA_FLUSH)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_FLUSH_STATISTICS_STATEMENT, null);
    boolean r = consumeTokens(b, 1, EXA_FLUSH, EXA_STATISTICS);
    boolean p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // A script reference followed by its parameter list. There is no pin, so a missing reference
  // rolls the section back and returns false. script_param_list always returns true, so success
  // depends only on the reference.
  public static boolean function_call(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_call")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_FUNCTION_CALL, "<function call>");
    boolean r = parseReference(b, l + 1, SQL_SCRIPT_REFERENCE);
    r = r && script_param_list(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // KILL followed by SESSION (number | CURRENT_SESSION) or STATEMENT [number] IN SESSION number.
  public static boolean kill_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_statement")) return false;
    if (!nextTokenIs(b, EXA_KILL)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_KILL_STATEMENT, null);
    boolean r = consumeToken(b, EXA_KILL);
    boolean p = r;
    // If neither branch matches, the rule still returns true through p, and the node holds just
    // KILL plus an error.
    r = r && kill_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean kill_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_statement_1")) return false;
    // Plain sections roll back on failure, so a branch that matched only part of its tokens leaves
    // nothing consumed before the next branch is tried.
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = kill_statement_1_0(b, l + 1);
    if (!r) r = kill_statement_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean kill_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_statement_1_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, EXA_SESSION);
    r = r && kill_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean kill_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_statement_1_0_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // A number is tried first. CURRENT_SESSION is only checked when no number is present.
    boolean r = parseNumber(b, l + 1);
    if (!r) r = consumeToken(b, EXA_CURRENT_SESSION);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean kill_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_statement_1_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, EXA_STATEMENT_TOKEN);
    r = r && kill_statement_1_1_1(b, l + 1);
    // Pin 0 means both IN and SESSION are required. Example: KILL STATEMENT 12 IN SESSION 34 takes
    // STATEMENT, the optional 12, IN SESSION, then 34. Without the 12, the optional number is
    // skipped.
    r = r && consumeTokens(b, 0, EXA_IN, EXA_SESSION);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean kill_statement_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_statement_1_1_1")) return false;
    // The statement number is optional; the parse result is ignored.
    parseNumber(b, l + 1);
    return true;
  }

  // OPEN SCHEMA followed by a schema reference; pinned on OPEN.
  public static boolean open_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "open_schema_statement")) return false;
    if (!nextTokenIs(b, EXA_OPEN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_USE_SCHEMA_STATEMENT, null);
    boolean r = consumeTokens(b, 1, EXA_OPEN, EXA_SCHEMA);
    boolean p = r;
    r = r && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IMPORT INTO table [ '(' column, … ')' ] FROM ( ( CSV | FBV ) AT ( string | connection ) | LOCAL ( CSV | FBV ) )
  //   ( FILE string )+ file_option*
  public static boolean import_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "import_statement")) return false;
    if (!nextTokenIs(b, EXA_IMPORT)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_IMPORT_STATEMENT, null);
    boolean r = consumeTokens(b, 1, EXA_IMPORT, SQL92_INTO);
    boolean p = r;
    r = r && ExaGeneratedParser.table_opt_column_list(b, l + 1) && consumeToken(b, EXA_FROM);
    // local is only computed when the header matched. When present, LOCAL is consumed before the
    // format keyword, as in LOCAL (CSV | FBV).
    boolean local = r && consumeToken(b, EXA_LOCAL);
    // Both the LOCAL and AT forms need one of the two format keywords.
    r = r && (consumeToken(b, EXA_CSV) || consumeToken(b, EXA_FBV));
    if (!local) {
      // Only the non-LOCAL form takes AT and a source. A string literal is tried before a
      // connection reference, so AT 'x' and AT my_conn both parse.
      r = r && consumeToken(b, SQL92_AT) && (parseStringLiteral(b, l + 1) || parseReference(b, l + 1, SQL_REFERENCE));
    }
    // Checks for FILE without consuming it, so the loop below runs at least once. Each FILE must
    // be followed by a string literal, and a FILE without one ends the loop with r false. Options
    // are then read until one no longer starts. Example: FROM LOCAL CSV FILE 'a.csv' FILE 'b.csv'
    // SKIP = 1 runs two FILE passes and then one file_option.
    r = r && nextTokenIs(b, EXA_FILE);
    while (r && consumeToken(b, EXA_FILE)) r = parseStringLiteral(b, l + 1);
    while (r && file_option(b, l + 1)) ;
    // After any failure past IMPORT, r is false but p is true, so the IMPORT node is kept with
    // errors and the rule returns true.
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( SKIP | ROW SEPARATOR | COLUMN ( SEPARATOR | DELIMITER ) ) '=' value: how the file's rows and columns are read
  private static boolean file_option(PsiBuilder b, int l) {
    // The fast check returns false without opening a marker when the token cannot start an option,
    // which ends the option loop in import_statement.
    if (!nextTokenIsFast(b, EXA_SKIP, SQL92_ROW, SQL92_COLUMN)) return false;
    // Each option becomes its own SQL_CLAUSE node.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL_CLAUSE, null);
    // parseTokens rolls back a partial match. After COLUMN SEPARATOR fails, COLUMN DELIMITER is
    // therefore tried again from COLUMN.
    boolean r = consumeToken(b, EXA_SKIP) || parseTokens(b, 0, SQL92_ROW, EXA_SEPARATOR) ||
                parseTokens(b, 0, SQL92_COLUMN, EXA_SEPARATOR) || parseTokens(b, 0, SQL92_COLUMN, EXA_DELIMITER);
    boolean p = r;
    // The value after '=' is a string literal or a number, e.g. COLUMN SEPARATOR = ';'. Because p
    // pins on the option name, SKIP with no '= value' still returns true and the import loop goes
    // on.
    r = r && consumeToken(b, SQL92_OP_EQ) && (parseStringLiteral(b, l + 1) || parseNumber(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // The alternatives start with distinct keywords, so the nextTokenIs checks let at most one of
  // them start. Since each one pins on its keyword, a malformed statement stays in the rule that
  // claimed it and does not fall through to later rules.
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, EXA_OTHER_STATEMENT, "<other statement>");
    boolean r = commit_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = execute_script_statement(b, l + 1);
    if (!r) r = kill_statement(b, l + 1);
    if (!r) r = open_schema_statement(b, l + 1);
    if (!r) r = close_schema_statement(b, l + 1);
    if (!r) r = describe_statement(b, l + 1);
    if (!r) r = recompress_statement(b, l + 1);
    if (!r) r = reorganize_statement(b, l + 1);
    if (!r) r = truncate_audit_logs_statement(b, l + 1);
    if (!r) r = flush_statistics_statement(b, l + 1);
    if (!r) r = preload_statement(b, l + 1);
    if (!r) r = import_statement(b, l + 1);
    // The pin is false, so when no rule matches, the wrapper is rolled back and false is returned
    // with nothing consumed.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // PRELOAD followed by TABLE, TABLES, SCHEMA, SCHEMAS or DATABASE.
  public static boolean preload_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "preload_statement")) return false;
    if (!nextTokenIs(b, EXA_PRELOAD)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_PRELOAD_STATEMENT, null);
    boolean r = consumeToken(b, EXA_PRELOAD);
    boolean p = r;
    r = r && preload_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean preload_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "preload_statement_1")) return false;
    // TABLE/TABLES and SCHEMA/SCHEMAS are separate tokens, so the order of these alternatives does
    // not decide which one matches.
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = preload_statement_1_0(b, l + 1);
    if (!r) r = preload_statement_1_1(b, l + 1);
    if (!r) r = preload_statement_1_2(b, l + 1);
    if (!r) r = preload_statement_1_3(b, l + 1);
    if (!r) r = consumeToken(b, EXA_DATABASE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean preload_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "preload_statement_1_0")) return false;
    // A section without an element type still pins on TABLE. Once TABLE is consumed, this
    // alternative succeeds even if the table part is missing, and no later alternative is tried.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_TABLE);
    boolean p = r;
    r = r && ExaGeneratedParser.table_opt_column_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean preload_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "preload_statement_1_1")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_TABLES);
    boolean p = r;
    // Each comma-separated entry is parsed by ExaDdlParsing.table_ref_parser_.
    r = r && ExaGeneratedParser.comma_list(b, l + 1, ExaDdlParsing.table_ref_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean preload_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "preload_statement_1_2")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_SCHEMA);
    boolean p = r;
    r = r && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean preload_statement_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "preload_statement_1_3")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_SCHEMAS);
    boolean p = r;
    // Each schema in the list is parsed by schema_ref_parser_ defined at the end of the class.
    r = r && ExaGeneratedParser.comma_list(b, l + 1, schema_ref_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RECOMPRESS followed by TABLE, TABLES, SCHEMA or DATABASE, then an optional ENFORCE; this rule
  // has no SCHEMAS branch.
  public static boolean recompress_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recompress_statement")) return false;
    if (!nextTokenIs(b, EXA_RECOMPRESS)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_RECOMPRESS_STATEMENT, null);
    boolean r = consumeToken(b, EXA_RECOMPRESS);
    boolean p = r;
    // A missing target is reported, but ENFORCE is still tried on the next line because that step
    // is gated on p.
    r = r && report_error_(b, recompress_statement_1(b, l + 1));
    r = p && recompress_statement_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean recompress_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recompress_statement_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = recompress_statement_1_0(b, l + 1);
    if (!r) r = recompress_statement_1_1(b, l + 1);
    if (!r) r = recompress_statement_1_2(b, l + 1);
    if (!r) r = consumeToken(b, EXA_DATABASE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean recompress_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recompress_statement_1_0")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_TABLE);
    boolean p = r;
    r = r && ExaGeneratedParser.table_opt_column_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean recompress_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recompress_statement_1_1")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_TABLES);
    boolean p = r;
    r = r && ExaGeneratedParser.comma_list(b, l + 1, ExaDdlParsing.table_ref_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean recompress_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recompress_statement_1_2")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_SCHEMA);
    boolean p = r;
    r = r && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean recompress_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recompress_statement_2")) return false;
    // ENFORCE is optional, so the result is ignored.
    consumeToken(b, EXA_ENFORCE);
    return true;
  }

  // REORGANIZE followed by TABLE, TABLES, SCHEMA, SCHEMAS or DATABASE.
  public static boolean reorganize_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorganize_statement")) return false;
    if (!nextTokenIs(b, EXA_REORGANIZE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_REORGANIZE_STATEMENT, null);
    boolean r = consumeToken(b, EXA_REORGANIZE);
    boolean p = r;
    r = r && reorganize_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean reorganize_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorganize_statement_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = reorganize_statement_1_0(b, l + 1);
    if (!r) r = reorganize_statement_1_1(b, l + 1);
    if (!r) r = reorganize_statement_1_2(b, l + 1);
    if (!r) r = reorganize_statement_1_3(b, l + 1);
    if (!r) r = consumeToken(b, EXA_DATABASE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean reorganize_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorganize_statement_1_0")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_TABLE);
    boolean p = r;
    // Unlike the TABLE branches of PRELOAD and RECOMPRESS, this takes a plain table reference with
    // no column list.
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean reorganize_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorganize_statement_1_1")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_TABLES);
    boolean p = r;
    r = r && ExaGeneratedParser.comma_list(b, l + 1, ExaDdlParsing.table_ref_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean reorganize_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorganize_statement_1_2")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_SCHEMA);
    boolean p = r;
    r = r && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean reorganize_statement_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reorganize_statement_1_3")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_SCHEMAS);
    boolean p = r;
    r = r && ExaGeneratedParser.comma_list(b, l + 1, schema_ref_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLLBACK optionally followed by WORK, with the same shape as commit_statement.
  public static boolean rollback_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_statement")) return false;
    if (!nextTokenIs(b, EXA_ROLLBACK)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_ROLLBACK_STATEMENT, null);
    boolean r = consumeToken(b, EXA_ROLLBACK);
    boolean p = r;
    r = r && rollback_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean rollback_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_statement_1")) return false;
    consumeToken(b, EXA_WORK);
    return true;
  }

  /* ********************************************************** */
  // ARRAY p_list(value_expression) | value_expression
  static boolean script_param(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "script_param")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    // The ARRAY form is tried first. If it fails, its section rolls back, so value_expression
    // starts again from the same token.
    boolean r = script_param_0(b, l + 1);
    if (!r) r = ExaExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ARRAY p_list(value_expression)
  private static boolean script_param_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "script_param_0")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, EXA_ARRAY);
    // Each array element is parsed with value_expression through a method reference.
    r = r && ExaGeneratedParser.p_list(b, l + 1, ExaExpressionParsing::value_expression);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // p_opt_list(script_param)
  public static boolean script_param_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "script_param_list")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_EXPRESSION_LIST, "<script param list>");
    // The p_opt_list result is ignored, and the EXA_EXPRESSION_LIST node is closed as a success
    // even when nothing is consumed.
    ExaGeneratedParser.p_opt_list(b, l + 1, ExaOtherParsing::script_param);
    exit_section_(b, l, m, true, false, null);
    return true;
  }

  // TRUNCATE AUDIT LOGS, optionally followed by KEEP LAST (DAY | MONTH | YEAR) or KEEP FROM
  // string.
  public static boolean truncate_audit_logs_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_audit_logs_statement")) return false;
    if (!nextTokenIs(b, EXA_TRUNCATE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, EXA_TRUNCATE_AUDIT_LOGS_STATEMENT, null);
    // The pin index is 2, so the pin is placed after TRUNCATE and AUDIT are matched.
    boolean r = consumeTokens(b, 2, EXA_TRUNCATE, EXA_AUDIT, EXA_LOGS);
    boolean p = r;
    r = r && truncate_audit_logs_statement_3(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean truncate_audit_logs_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_audit_logs_statement_3")) return false;
    // The KEEP clause is optional, so its result is dropped and this step always succeeds.
    truncate_audit_logs_statement_3_0(b, l + 1);
    return true;
  }

  private static boolean truncate_audit_logs_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_audit_logs_statement_3_0")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    // The rule pins on KEEP, so KEEP followed by neither LAST nor FROM still succeeds, with an
    // error.
    boolean r = consumeToken(b, EXA_KEEP);
    boolean p = r;
    r = r && truncate_audit_logs_statement_3_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean truncate_audit_logs_statement_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_audit_logs_statement_3_0_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = truncate_audit_logs_statement_3_0_1_0(b, l + 1);
    if (!r) r = truncate_audit_logs_statement_3_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_audit_logs_statement_3_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_audit_logs_statement_3_0_1_0")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_LAST);
    boolean p = r;
    r = r && truncate_audit_logs_statement_3_0_1_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean truncate_audit_logs_statement_3_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_audit_logs_statement_3_0_1_0_1")) return false;
    // The units are tried in order. Example: KEEP LAST MONTH fails on DAY and then consumes MONTH.
    boolean r = consumeToken(b, EXA_DAY);
    if (!r) r = consumeToken(b, EXA_MONTH);
    if (!r) r = consumeToken(b, EXA_YEAR);
    return r;
  }

  private static boolean truncate_audit_logs_statement_3_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_audit_logs_statement_3_0_1_1")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, EXA_FROM);
    boolean p = r;
    // The FROM value goes through parseString rather than parseStringLiteral.
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // Adapts parseReference to GeneratedParserUtilBase.Parser so that comma_list can parse each
  // SCHEMAS entry in PRELOAD and REORGANIZE. Like the other callers, it passes l + 1.
  final static GeneratedParserUtilBase.Parser schema_ref_parser_ = (b, l) -> parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
}
