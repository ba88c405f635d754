/*
 * Parses the ClickHouse statements that are neither queries nor data changes into PSI markers on a
 * PsiBuilder: SHOW, USE, SET, OPTIMIZE, CHECK, KILL QUERY, KILL MUTATION, DESCRIBE, EXISTS, SYSTEM
 * and EXPLAIN. other_statement is the entry point and keeps the first statement rule that accepts
 * the input. Every rule takes the builder b and a nesting level l, checks recursion_guard_ first,
 * and passes l + 1 to the rules it calls. The builder's token position is the only state the rules
 * share. Each statement rule below other_statement stores in p whether its leading keyword matched
 * and returns r || p, so once that keyword is read the statement is kept even if later parts are
 * missing.
 */
package com.intellij.sql.dialects.clickhouse;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.clickhouse.CHouseDmlParsing.join_expression;
import static com.intellij.sql.dialects.clickhouse.CHouseDmlParsing.set_assignment_list_no_ref;
import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_DICTIONARY_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_FORMAT_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_QUOTA_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_ROW_POLICY_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_SETTINGS_PROFILE_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser.cluster_ref;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser.comma_list;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser.partition_ref;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser.statement;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.clickhouse.CHouseTypes.*;

// Non-DML clauses.
public class CHouseOtherParsing {
  /**
   * Matches only the single CH_OP_EQ token and ignores the level l. variable_assignment calls it
   * between the identifier and the value.
   */
  static boolean assign_op(PsiBuilder b, int l) {
    return consumeToken(b, CH_OP_EQ);
  }

  /*
   * CHECK TABLE [db.]name
   */
  public static boolean check_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_statement")) return false;
    // The look-ahead on CHECK lets other_statement reject this rule before any marker is opened or
    // any token is consumed.
    if (!nextTokenIs(b, CH_CHECK)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_CHECK_STATEMENT, null);
    boolean r;
    boolean p;
    // CHECK and TABLE are read as a pair, with 1 passed as the pin argument. p copies this result,
    // so once the pair is accepted the method returns true even if the table reference after it is
    // absent.
    r = consumeTokens(b, 1, CH_CHECK, CH_TABLE);
    p = r;
    // The table name is parsed by parseReference and tagged SQL_TABLE_REFERENCE.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* describe_statement ::= (DESCRIBE | DESC) TABLE? join_expression outfile_clause? format_clause? */
    public static boolean describe_statement(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "describe_statement")) return false;
      // The look-ahead accepts either CH_DESC or CH_DESCRIBE. The "<describe statement>" label is
      // passed to both nextTokenIs and enter_section_.
      if (!nextTokenIs(b, "<describe statement>", CH_DESC, CH_DESCRIBE)) return false;
      Marker m = enter_section_(b, l, _NONE_, CH_DESCRIBE_STATEMENT, "<describe statement>");
      boolean r;
      boolean p;
      r = describe_statement_0(b, l + 1);
      p = r;
      // After the keyword sets p, every later part is gated by p rather than r, so a failed part
      // does not stop the later parts from being tried. Example: "DESCRIBE t FORMAT JSON" reads
      // DESCRIBE, finds no TABLE (describe_statement_1 still returns true), reads t through
      // join_expression, finds no outfile clause, then format_clause reads FORMAT and JSON.
      r = r && report_error_(b, describe_statement_1(b, l + 1));
      // join_expression from CHouseDmlParsing parses the described object, so it accepts whatever
      // that rule accepts, not only a bare table name. It is given 0 as its third argument.
      r = p && report_error_(b, join_expression(b, l + 1, 0)) && r;
      r = p && report_error_(b, describe_statement_3(b, l + 1)) && r;
      r = p && describe_statement_4(b, l + 1) && r;
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // DESCRIBE | DESC
    private static boolean describe_statement_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "describe_statement_0")) return false;
      boolean r;
      r = consumeToken(b, CH_DESCRIBE);
      // DESCRIBE is tried before DESC. Either single token completes this step.
      if (!r) r = consumeToken(b, CH_DESC);
      return r;
    }

    // TABLE?
    private static boolean describe_statement_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "describe_statement_1")) return false;
      // TABLE is optional. The consumeToken result is ignored and the helper always returns true.
      consumeToken(b, CH_TABLE);
      return true;
    }

    // outfile_clause?
    private static boolean describe_statement_3(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "describe_statement_3")) return false;
      // The outfile clause is optional. Its result is dropped and the helper reports true.
      CHouseDmlParsing.outfile_clause(b, l + 1);
      return true;
    }

    // format_clause?
    private static boolean describe_statement_4(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "describe_statement_4")) return false;
      // format_clause returns false at once when FORMAT is absent, and that false is ignored here.
      format_clause(b, l + 1);
      return true;
    }

  // DATABASE db | DICTIONARY [db.]name | [temporary] TABLE [db.]name | VIEW [db.]name
  static boolean exists_object(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_object")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The four forms are tried in the order DATABASE, DICTIONARY, [TEMPORARY] TABLE, VIEW, and the
    // first that returns true wins. Each form opens with a different keyword, with TEMPORARY
    // leading only the TABLE form.
    r = exists_object_0(b, l + 1);
    if (!r) r = exists_object_1(b, l + 1);
    if (!r) r = exists_object_2(b, l + 1);
    if (!r) r = exists_object_3(b, l + 1);
    // This section has no element type and no pin. A false result goes back to exists_statement,
    // which wraps it in report_error_.
    exit_section_(b, m, null, r);
    return r;
  }

  // DATABASE db
  private static boolean exists_object_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_object_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, CH_DATABASE);
    // DATABASE names are tagged SQL_SCHEMA_REFERENCE, the same type that use_schema_statement
    // gives the USE target.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DICTIONARY [db.]name
  private static boolean exists_object_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_object_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, CH_DICTIONARY);
    // Dictionaries use the dialect's CH_DICTIONARY_REFERENCE type rather than a generic SQL
    // reference type.
    r = r && parseReference(b, l + 1, CH_DICTIONARY_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [temporary] TABLE [db.]name
  private static boolean exists_object_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_object_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // exists_object_2_0 always returns true, so this form depends only on TABLE and the reference.
    // "EXISTS TEMPORARY TABLE t" reads TEMPORARY, then TABLE, then t. "EXISTS TEMPORARY t" fails
    // at TABLE, and the form returns false.
    r = exists_object_2_0(b, l + 1);
    r = r && consumeToken(b, CH_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [temporary]
  private static boolean exists_object_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_object_2_0")) return false;
    // TEMPORARY may be absent. The result is ignored.
    consumeToken(b, CH_TEMPORARY);
    return true;
  }

  // VIEW [db.]name
  private static boolean exists_object_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_object_3")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, CH_VIEW);
    // The name after VIEW is tagged SQL_VIEW_REFERENCE, not SQL_TABLE_REFERENCE.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
   * EXISTS exists_object [INTO OUTFILE filename] [FORMAT format]
   */
  public static boolean exists_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_statement")) return false;
    // The look-ahead on EXISTS lets other_statement skip this rule without consuming anything.
    if (!nextTokenIs(b, CH_EXISTS)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_EXISTS_STATEMENT, null);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_EXISTS);
    p = r;
    // Once EXISTS sets p, the object, the outfile part and the FORMAT part are tried in that
    // order. The two optional helpers always return true, so only a missing or malformed object
    // makes r false. Even then the method returns true through p.
    r = r && report_error_(b, exists_object(b, l + 1));
    r = p && report_error_(b, exists_statement_2(b, l + 1)) && r;
    r = p && exists_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INTO OUTFILE filename
  private static boolean exists_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_statement_2")) return false;
    // Delegates to CHouseDmlParsing.outfile_clause and ignores its result, so INTO OUTFILE is
    // optional here, as it is in describe_statement and show_statement.
    CHouseDmlParsing.outfile_clause(b, l + 1);
    return true;
  }

  // FORMAT format
  private static boolean exists_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_statement_3")) return false;
    // Reuses format_clause, which builds its own CH_FORMAT_CLAUSE node when FORMAT is present.
    format_clause(b, l + 1);
    return true;
  }

  // AST (statement | set_assignment_list_no_ref)
  static boolean explain_ast_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_ast_tail")) return false;
    // When AST is absent this look-ahead fails at once, and explain_statement_1 moves on to
    // explain_tail.
    if (!nextTokenIs(b, CH_AST)) return false;
    // No element type is given here. p is set once AST is read, so EXPLAIN AST followed by
    // something unparseable still takes this branch and never reaches explain_tail.
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_AST);
    p = r;
    r = r && explain_ast_tail_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // statement | set_assignment_list_no_ref
  private static boolean explain_ast_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_ast_tail_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // A full statement is tried first. set_assignment_list_no_ref is tried only when that fails,
    // so input that fits both is taken as a statement. Example: "EXPLAIN AST SELECT 1" parses
    // SELECT 1 through statement.
    r = statement(b, l + 1);
    if (!r) r = set_assignment_list_no_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* explain_statement ::= EXPLAIN (explain_ast_tail | explain_tail) */
  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement")) return false;
    if (!nextTokenIs(b, CH_EXPLAIN)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_EXPLAIN_STATEMENT, null);
    boolean r;
    boolean p;
    // Once EXPLAIN is read p holds, so EXPLAIN with no valid tail still returns true and keeps the
    // error inside the CH_EXPLAIN_STATEMENT section.
    r = consumeToken(b, CH_EXPLAIN);
    p = r;
    r = r && explain_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // explain_ast_tail | explain_tail
  private static boolean explain_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1")) return false;
    boolean r;
    // explain_ast_tail is checked first. Without AST its look-ahead fails immediately, and
    // explain_tail then handles SYNTAX, PLAN, PIPELINE or a bare query.
    r = explain_ast_tail(b, l + 1);
    if (!r) r = explain_tail(b, l + 1);
    return r;
  }

  // explain_type? (select_statement | (set_assignment_list_no_ref select_statement))
  static boolean explain_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_tail")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // explain_tail_0 always returns true, so success depends only on the query part. For "EXPLAIN
    // PLAN SELECT 1", explain_type consumes PLAN and select_statement then reads SELECT 1.
    r = explain_tail_0(b, l + 1);
    r = r && explain_tail_1(b, l + 1);
    // There is no pin here. If no query follows, this returns false, explain_statement_1 returns
    // false, and explain_statement still returns true through its own p.
    exit_section_(b, m, null, r);
    return r;
  }

  // explain_type?
  private static boolean explain_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_tail_0")) return false;
    // The explain kind is optional. A false from explain_type is discarded.
    explain_type(b, l + 1);
    return true;
  }

  // select_statement | (set_assignment_list_no_ref select_statement)
  private static boolean explain_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_tail_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // A plain SELECT is tried first. Only when select_statement fails does explain_tail_1_1 try a
    // leading set_assignment_list_no_ref, which must be followed by a SELECT.
    r = CHouseDmlParsing.select_statement(b, l + 1);
    if (!r) r = explain_tail_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // set_assignment_list_no_ref select_statement
  private static boolean explain_tail_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_tail_1_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Both parts are required and there is no pin, so settings with no SELECT after them make this
    // alternative fail as a whole.
    r = set_assignment_list_no_ref(b, l + 1);
    r = r && CHouseDmlParsing.select_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SYNTAX | PLAN | PIPELINE
  static boolean explain_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_type")) return false;
    boolean r;
    // The three explain kinds are single tokens tried in order. If none matches the method returns
    // false, which explain_tail_0 ignores.
    r = consumeToken(b, CH_SYNTAX);
    if (!r) r = consumeToken(b, CH_PLAN);
    if (!r) r = consumeToken(b, CH_PIPELINE);
    return r;
  }

  /*
   * FORMAT identifier
   */
  public static boolean format_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "format_clause")) return false;
    // Callers such as describe_statement_4, exists_statement_3 and show_statement_3 call this rule
    // unconditionally. They rely on this look-ahead returning false quickly when FORMAT does not
    // follow.
    if (!nextTokenIs(b, CH_FORMAT)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_FORMAT_CLAUSE, null);
    boolean r;
    boolean p;
    // FORMAT sets p, so "FORMAT" with no name still yields a CH_FORMAT_CLAUSE node and returns
    // true. The name is tagged CH_FORMAT_REFERENCE.
    r = consumeToken(b, CH_FORMAT);
    p = r;
    r = r && parseReference(b, l + 1, CH_FORMAT_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
   *KILL MUTATION [ON CLUSTER cluster] [where_clause] [TEST] [FORMAT format]
   */
  public static boolean kill_mutation_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_mutation_statement")) return false;
    // Both KILL rules share this look-ahead. other_statement tries kill_query_statement first and
    // reaches this rule only when that one returns false.
    if (!nextTokenIs(b, CH_KILL)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_KILL_QUERY_STATEMENT, null);
    boolean r;
    boolean p;
    // KILL and MUTATION are read as a pair, with 2 as the pin argument, and p takes the result.
    // Input where that pair is not read leaves p false, and the method returns false.
    r = consumeTokens(b, 2, CH_KILL, CH_MUTATION);
    p = r;
    // Because p was set by the keyword pair, the ON CLUSTER, WHERE, TEST and FORMAT steps are each
    // tried even after an earlier step fails. The method returns true through p whatever those
    // steps yield.
    r = r && report_error_(b, kill_mutation_statement_2(b, l + 1));
    r = p && report_error_(b, CHouseDmlParsing.where_clause(b, l + 1)) && r;
    r = p && report_error_(b, kill_mutation_statement_4(b, l + 1)) && r;
    r = p && kill_mutation_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ON CLUSTER cluster]
  private static boolean kill_mutation_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_mutation_statement_2")) return false;
    // ON CLUSTER is optional. The inner result is dropped and true is returned.
    kill_mutation_statement_2_0(b, l + 1);
    return true;
  }

  // ON CLUSTER cluster
  private static boolean kill_mutation_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_mutation_statement_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // ON and CLUSTER are read as a pair with pin 0, and cluster_ref must follow. This section has
    // no pin, so any missing part makes the clause fail, and the optional wrapper ignores that
    // failure.
    r = consumeTokens(b, 0, CH_ON, CH_CLUSTER);
    r = r && cluster_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [TEST]
  private static boolean kill_mutation_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_mutation_statement_4")) return false;
    // TEST is optional. The token is consumed if present and the result is ignored.
    consumeToken(b, CH_TEST);
    return true;
  }

  // [format_clause]
  private static boolean kill_mutation_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_mutation_statement_5")) return false;
    // The optional FORMAT is parsed inline by kill_mutation_statement_5_0 instead of by
    // format_clause.
    kill_mutation_statement_5_0(b, l + 1);
    return true;
  }

  // FORMAT identifier
  private static boolean kill_mutation_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_mutation_statement_5_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Unlike format_clause, this section has no element type and no pin. FORMAT and its
    // CH_FORMAT_REFERENCE name must both be present, and they are not wrapped in a
    // CH_FORMAT_CLAUSE node.
    r = consumeToken(b, CH_FORMAT);
    r = r && parseReference(b, l + 1, CH_FORMAT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
   * KILL QUERY [ON CLUSTER cluster] [where_clause] [SYNC | ASYNC | TEST] [FORMAT format]
   */
  public static boolean kill_query_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_query_statement")) return false;
    // other_statement runs this rule before kill_mutation_statement, and the two share the KILL
    // look-ahead.
    if (!nextTokenIs(b, CH_KILL)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_KILL_QUERY_STATEMENT, null);
    boolean r;
    boolean p;
    // p is set only when KILL QUERY is read as a pair. "KILL MUTATION ..." therefore returns false
    // here, and other_statement goes on to kill_mutation_statement.
    r = consumeTokens(b, 2, CH_KILL, CH_QUERY);
    p = r;
    // Once p holds, the optional ON CLUSTER, WHERE, the SYNC/ASYNC/TEST flag and FORMAT are tried
    // in that order. Example: "KILL QUERY WHERE query_id = 'x' SYNC" finds no ON CLUSTER, passes
    // WHERE to CHouseDmlParsing.where_clause, then consumes SYNC.
    r = r && report_error_(b, kill_query_statement_2(b, l + 1));
    r = p && report_error_(b, CHouseDmlParsing.where_clause(b, l + 1)) && r;
    r = p && report_error_(b, kill_query_statement_4(b, l + 1)) && r;
    r = p && kill_query_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ON CLUSTER cluster]
  private static boolean kill_query_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_query_statement_2")) return false;
    kill_query_statement_2_0(b, l + 1);
    return true;
  }

  // ON CLUSTER cluster
  private static boolean kill_query_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_query_statement_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // This has the same shape as kill_mutation_statement_2_0. Both keywords and cluster_ref are
    // needed, or the optional wrapper discards the attempt.
    r = consumeTokens(b, 0, CH_ON, CH_CLUSTER);
    r = r && cluster_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [SYNC | ASYNC | TEST]
  private static boolean kill_query_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_query_statement_4")) return false;
    kill_query_statement_4_0(b, l + 1);
    return true;
  }

  // SYNC | ASYNC | TEST
  private static boolean kill_query_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_query_statement_4_0")) return false;
    boolean r;
    // At most one of the three flags is consumed: SYNC first, then ASYNC, then TEST. If none is
    // present, kill_query_statement_4 still returns true.
    r = consumeToken(b, CH_SYNC);
    if (!r) r = consumeToken(b, CH_ASYNC);
    if (!r) r = consumeToken(b, CH_TEST);
    return r;
  }

  // [format_clause]
  private static boolean kill_query_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_query_statement_5")) return false;
    kill_query_statement_5_0(b, l + 1);
    return true;
  }

  // FORMAT identifier
  private static boolean kill_query_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "kill_query_statement_5_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // This is the same inline FORMAT as kill_mutation_statement_5_0. It builds no CH_FORMAT_CLAUSE
    // node, and FORMAT and the reference are both required.
    r = consumeToken(b, CH_FORMAT);
    r = r && parseReference(b, l + 1, CH_FORMAT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (NOT? LIKE) STRING
  public static boolean like_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_clause")) return false;
    // The look-ahead accepts LIKE or NOT, since the clause may start with either.
    if (!nextTokenIs(b, "<like clause>", CH_LIKE, CH_NOT)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_LIKE_CLAUSE, "<like clause>");
    boolean r;
    boolean p;
    // The LIKE or NOT LIKE prefix sets p, so a missing pattern still returns true and keeps the
    // error in the CH_LIKE_CLAUSE node. parseString reads the pattern.
    r = like_clause_0(b, l + 1);
    p = r;
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // NOT? LIKE
  private static boolean like_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_clause_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Bare LIKE is tried first. For "NOT LIKE 'a%'" the LIKE check fails on NOT, parseTokens then
    // reads NOT and LIKE as a pair, and like_clause goes on to parse 'a%'. A NOT without LIKE
    // after it makes this step fail.
    r = consumeToken(b, CH_LIKE);
    if (!r) r = parseTokens(b, 0, CH_NOT, CH_LIKE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
   *OPTIMIZE TABLE [db.]name [PARTITION partition] [FINAL] [DEDUPLICATE]
   */
  public static boolean optimize_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_statement")) return false;
    // The look-ahead on OPTIMIZE lets other_statement pass over this rule without consuming input.
    if (!nextTokenIs(b, CH_OPTIMIZE)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_OPTIMIZE_STATEMENT, null);
    boolean r;
    boolean p;
    // OPTIMIZE and TABLE are read as a pair with pin 1. p takes that result and gates the table
    // reference, PARTITION, FINAL and DEDUPLICATE.
    r = consumeTokens(b, 1, CH_OPTIMIZE, CH_TABLE);
    p = r;
    // Example: "OPTIMIZE TABLE t PARTITION p FINAL" tags t as SQL_TABLE_REFERENCE, reads PARTITION
    // with partition_ref, then FINAL. DEDUPLICATE is absent, but optimize_statement_5 returns true
    // anyway.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && report_error_(b, optimize_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, optimize_statement_4(b, l + 1)) && r;
    r = p && optimize_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [PARTITION partition_ref]
  private static boolean optimize_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_statement_3")) return false;
    optimize_statement_3_0(b, l + 1);
    return true;
  }

  // PARTITION partition_ref
  private static boolean optimize_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_statement_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, CH_PARTITION);
    // PARTITION and partition_ref are both required inside this section. If either fails, this
    // returns false and optimize_statement_3 still returns true.
    r = r && partition_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [FINAL]
  private static boolean optimize_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_statement_4")) return false;
    // FINAL is optional and must come before DEDUPLICATE, since the two helpers run in that fixed
    // order.
    consumeToken(b, CH_FINAL);
    return true;
  }

  // [DEDUPLICATE]
  private static boolean optimize_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_statement_5")) return false;
    // DEDUPLICATE is optional. The result is ignored.
    consumeToken(b, CH_DEDUPLICATE);
    return true;
  }

  /**
   * Entry point for these statements. It returns true for the first of eleven statement rules that
   * accepts the input at the builder's position, and false when none does.
   */
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    // The section is opened with _COLLAPSE_, type CH_OTHER_STATEMENT and the label "<other
    // statement>". exit_section_ is later given false as the pin flag, so the result is simply the
    // chosen alternative's result.
    Marker m = enter_section_(b, l, _COLLAPSE_, CH_OTHER_STATEMENT, "<other statement>");
    boolean r;
    // Order matters only for the two KILL rules, which share a first token. Each rule opens with a
    // nextTokenIs check on its keyword and returns false before consuming anything when that
    // keyword is missing. Example: for "SYSTEM FLUSH LOGS", every earlier rule fails its
    // look-ahead and system_statement accepts.
    r = show_statement(b, l + 1);
    if (!r) r = use_schema_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = optimize_statement(b, l + 1);
    if (!r) r = check_statement(b, l + 1);
    if (!r) r = kill_query_statement(b, l + 1);
    if (!r) r = kill_mutation_statement(b, l + 1);
    if (!r) r = describe_statement(b, l + 1);
    if (!r) r = exists_statement(b, l + 1);
    if (!r) r = system_statement(b, l + 1);
    if (!r) r = explain_statement(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // SET set_statement_1
  public static boolean set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement")) return false;
    // The look-ahead on SET lets other_statement move past this rule cheaply.
    if (!nextTokenIs(b, CH_SET)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_SET_STATEMENT, null);
    boolean r;
    boolean p;
    // SET alone sets p, so a SET with nothing usable after it still returns true and keeps the
    // error in the CH_SET_STATEMENT node.
    r = consumeToken(b, CH_SET);
    p = r;
    r = r && set_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROLE set_statement_1_0_1 | DEFAULT ROLE set_statement_1_1_2 TO (CURRENT_USER | user_ref), ...
  // | [GLOBAL] variable_assignment_list
  private static boolean set_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The ROLE form is tried first, then DEFAULT ROLE, then [GLOBAL] assignments. The last must
    // stay last: its GLOBAL helper always returns true, so set_statement_1_2 sets p and succeeds
    // on any input. Example: "SET DEFAULT ROLE r TO u" fails ROLE, then set_statement_1_1 reads
    // DEFAULT ROLE, r, TO and u.
    r = set_statement_1_0(b, l + 1);
    if (!r) r = set_statement_1_1(b, l + 1);
    if (!r) r = set_statement_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROLE set_statement_1_0_1
  private static boolean set_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_0")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // ROLE sets p, so SET ROLE followed by an unrecognised list still returns true.
    r = consumeToken(b, CH_ROLE);
    p = r;
    r = r && set_statement_1_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DEFAULT | NONE | ALL [EXCEPT role_ref, ...] | role_ref, ...
  private static boolean set_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // DEFAULT and NONE are single tokens, and ALL with its EXCEPT list is tried before a plain
    // role list. Example: "SET ROLE ALL EXCEPT admin" consumes ALL, then EXCEPT and a one-element
    // role list.
    r = consumeToken(b, CH_DEFAULT);
    if (!r) r = consumeToken(b, CH_NONE);
    if (!r) r = set_statement_1_0_1_2(b, l + 1);
    // CHouseDdlParsing.role_ref_parser_ is passed to comma_list as the parser for each list
    // element.
    if (!r) r = comma_list(b, l + 1, CHouseDdlParsing.role_ref_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL [EXCEPT role_ref, ...]
  private static boolean set_statement_1_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_0_1_2")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // Reading ALL sets p, so the EXCEPT part is optional and its failure does not undo ALL.
    r = consumeToken(b, CH_ALL);
    p = r;
    r = r && set_statement_1_0_1_2_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [EXCEPT role_ref, ...]
  private static boolean set_statement_1_0_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_0_1_2_1")) return false;
    set_statement_1_0_1_2_1_0(b, l + 1);
    return true;
  }

  // EXCEPT role_ref, ...
  private static boolean set_statement_1_0_1_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_0_1_2_1_0")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // EXCEPT sets p, so EXCEPT with no roles after it still returns true with the error inside.
    r = consumeToken(b, CH_EXCEPT);
    p = r;
    r = r && comma_list(b, l + 1, CHouseDdlParsing.role_ref_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DEFAULT ROLE set_statement_1_1_2 TO (CURRENT_USER | user_ref), ...
  private static boolean set_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // DEFAULT and ROLE are read as a pair with pin 1. The role choice, TO and the target list then
    // each run gated by p, so a missing TO does not stop the target list from being tried.
    r = consumeTokens(b, 1, CH_DEFAULT, CH_ROLE);
    p = r;
    r = r && report_error_(b, set_statement_1_1_2(b, l + 1));
    r = p && report_error_(b, consumeToken(b, CH_TO)) && r;
    // The targets form a comma_list whose elements come from set_statement_1_1_4_0. Each element
    // is CURRENT_USER or a user reference.
    r = p && comma_list(b, l + 1, CHouseOtherParsing::set_statement_1_1_4_0) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // NONE | set_statement_1_1_2_1 | role_ref, ...
  private static boolean set_statement_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // NONE first, then ALL [EXCEPT ...], then an explicit role list: the same choice as
    // set_statement_1_0_1 without DEFAULT.
    r = consumeToken(b, CH_NONE);
    if (!r) r = set_statement_1_1_2_1(b, l + 1);
    if (!r) r = comma_list(b, l + 1, CHouseDdlParsing.role_ref_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL set_statement_1_1_2_1_1
  private static boolean set_statement_1_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1_2_1")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // ALL sets p, and the EXCEPT list after it is optional.
    r = consumeToken(b, CH_ALL);
    p = r;
    r = r && set_statement_1_1_2_1_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [EXCEPT role_ref, ...]
  private static boolean set_statement_1_1_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1_2_1_1")) return false;
    set_statement_1_1_2_1_1_0(b, l + 1);
    return true;
  }

  // EXCEPT role_ref, ...
  private static boolean set_statement_1_1_2_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1_2_1_1_0")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_EXCEPT);
    p = r;
    r = r && comma_list(b, l + 1, CHouseDdlParsing.role_ref_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (CURRENT_USER | user_ref)
  private static boolean set_statement_1_1_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1_4_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The CURRENT_USER token is tried first. Any other element must parse as SQL_USER_REFERENCE.
    r = consumeToken(b, CH_CURRENT_USER);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // set_statement_1_2_0 variable_assignment_list
  private static boolean set_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_2")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // set_statement_1_2_0 always returns true, so p is always true here, and this alternative
    // returns true even when variable_assignment_list fails. For "SET GLOBAL x = 4", GLOBAL is
    // consumed and then one assignment is read.
    r = set_statement_1_2_0(b, l + 1);
    p = r;
    r = r && variable_assignment_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [GLOBAL]
  private static boolean set_statement_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_2_0")) return false;
    // GLOBAL is optional. The result is ignored.
    consumeToken(b, CH_GLOBAL);
    return true;
  }

  /*
   * SHOW show_statement_1 outfile_clause? format_clause?
   */
    public static boolean show_statement(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement")) return false;
      // The look-ahead on SHOW keeps this rule from consuming input meant for the other statement
      // rules.
      if (!nextTokenIs(b, CH_SHOW)) return false;
      Marker m = enter_section_(b, l, _NONE_, CH_SHOW_STATEMENT, null);
      boolean r;
      boolean p;
      r = consumeToken(b, CH_SHOW);
      p = r;
      // SHOW sets p. The subject, then the optional INTO OUTFILE, then the optional FORMAT follow.
      // The last two helpers always return true, so only the subject can make r false.
      r = r && report_error_(b, show_statement_1(b, l + 1));
      r = p && report_error_(b, show_statement_2(b, l + 1)) && r;
      r = p && show_statement_3(b, l + 1) && r;
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // CREATE show_statement_1_0_1
    // | DATABASES
    // | PROCESSLIST
    // | TEMPORARY? TABLES [(FROM | IN) schema_ref] (like_clause | where_clause)? limit_by_clause?
    // | DICTIONARIES [FROM schema_ref] like_clause? limit_by_clause?
    // | GRANTS [FOR user_ref]
    // | USERS
    // | ROLES
    // | CURRENT (ROLES | QUOTA)
    // | ENABLED ROLES
    // | SETTINGS? PROFILES
    // | ROW? POLICIES [ON table_ref]
    // | QUOTAS
    private static boolean show_statement_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1")) return false;
      Marker m = enter_section_(b);
      boolean r;
      // The alternatives are tried top to bottom. Example: "SHOW ROW POLICIES ON t" fails CREATE,
      // DATABASES, PROCESSLIST, the TABLES form (TEMPORARY is optional, TABLES is missing),
      // DICTIONARIES, GRANTS, USERS, ROLES, CURRENT, ENABLED ROLES and SETTINGS? PROFILES.
      // show_statement_1_11 then reads ROW, POLICIES, ON and t.
      r = show_statement_1_0(b, l + 1);
      if (!r) r = consumeToken(b, CH_DATABASES);
      if (!r) r = consumeToken(b, CH_PROCESSLIST);
      if (!r) r = show_statement_1_3(b, l + 1);
      if (!r) r = show_statement_1_4(b, l + 1);
      if (!r) r = show_statement_1_5(b, l + 1);
      if (!r) r = consumeToken(b, CH_USERS);
      if (!r) r = consumeToken(b, CH_ROLES);
      if (!r) r = show_statement_1_8(b, l + 1);
      // ENABLED ROLES is matched as a token pair through parseTokens with pin 1.
      if (!r) r = parseTokens(b, 1, CH_ENABLED, CH_ROLES);
      if (!r) r = show_statement_1_10(b, l + 1);
      if (!r) r = show_statement_1_11(b, l + 1);
      if (!r) r = consumeToken(b, CH_QUOTAS);
      exit_section_(b, m, null, r);
      return r;
    }

    // CREATE (DATABASE schema_ref
    // | USER (user_ref | CURRENT_USER)? | ROLE role_ref?
    // | ROW? POLICY row_policy_ref ON table_ref
    // | QUOTA (quota_ref | CURRENT)?
    // | SETTINGS? PROFILE settings_profile_ref | TEMPORARY? (TABLE | DICTIONARY)? table_ref)
    private static boolean show_statement_1_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // CREATE sets p, so SHOW CREATE followed by nothing recognisable still returns true. Because
      // this form comes first, that also ends the search through show_statement_1.
      r = consumeToken(b, CH_CREATE);
      p = r;
      r = r && show_statement_1_0_1(b, l + 1);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // DATABASE schema_ref | USER (user_ref | CURRENT_USER)?
    // | ROLE role_ref? | ROW? POLICY row_policy_ref ON table_ref | QUOTA (quota_ref | CURRENT)?
    // | SETTINGS? PROFILE settings_profile_ref | TEMPORARY? (TABLE | DICTIONARY)? table_ref
    private static boolean show_statement_1_0_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1")) return false;
      Marker m = enter_section_(b);
      boolean r;
      // Seven object kinds are tried in order. The last, show_statement_1_0_1_6, has only optional
      // leading keywords and always returns true, so it acts as the fallback. Example: "SHOW
      // CREATE t" fails DATABASE, USER, ROLE, POLICY, QUOTA and PROFILE, then reaches the last
      // form, which reads t as a table reference.
      r = show_statement_1_0_1_0(b, l + 1);
      if (!r) r = show_statement_1_0_1_1(b, l + 1);
      if (!r) r = show_statement_1_0_1_2(b, l + 1);
      if (!r) r = show_statement_1_0_1_3(b, l + 1);
      if (!r) r = show_statement_1_0_1_4(b, l + 1);
      if (!r) r = show_statement_1_0_1_5(b, l + 1);
      if (!r) r = show_statement_1_0_1_6(b, l + 1);
      exit_section_(b, m, null, r);
      return r;
    }

    // DATABASE schema_ref
    private static boolean show_statement_1_0_1_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_0")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      r = consumeToken(b, CH_DATABASE);
      p = r;
      // DATABASE sets p, so the schema reference affects only r. This branch is still chosen
      // without it.
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // USER (user_ref | CURRENT_USER)?
    private static boolean show_statement_1_0_1_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_1")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      r = consumeToken(b, CH_USER);
      p = r;
      // The user part is optional, so SHOW CREATE USER alone completes this branch.
      r = r && show_statement_1_0_1_1_1(b, l + 1);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // (user_ref | CURRENT_USER)?
    private static boolean show_statement_1_0_1_1_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_1_1")) return false;
      show_statement_1_0_1_1_1_0(b, l + 1);
      return true;
    }

    // user_ref | CURRENT_USER
    private static boolean show_statement_1_0_1_1_1_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_1_1_0")) return false;
      Marker m = enter_section_(b);
      boolean r;
      // A user reference is tried before the CURRENT_USER keyword.
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
      if (!r) r = consumeToken(b, CH_CURRENT_USER);
      exit_section_(b, m, null, r);
      return r;
    }

    // ROLE role_ref?
    private static boolean show_statement_1_0_1_2(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_2")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      r = consumeToken(b, CH_ROLE);
      p = r;
      // The role name is optional and its result is ignored, so SHOW CREATE ROLE alone is
      // accepted.
      r = r && show_statement_1_0_1_2_1(b, l + 1);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // role_ref?
    private static boolean show_statement_1_0_1_2_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_2_1")) return false;
      parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
      return true;
    }

    // ROW? POLICY row_policy_ref ON table_ref
    private static boolean show_statement_1_0_1_3(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_3")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // ROW is optional, so p is set only once POLICY is read. The policy name
      // (CH_ROW_POLICY_REFERENCE), ON and the table reference are then each tried under p, so
      // "SHOW CREATE ROW POLICY pol" without ON still returns true.
      r = show_statement_1_0_1_3_0(b, l + 1);
      r = r && consumeToken(b, CH_POLICY);
      p = r;
      r = r && report_error_(b, parseReference(b, l + 1, CH_ROW_POLICY_REFERENCE));
      r = p && report_error_(b, consumeToken(b, CH_ON)) && r;
      r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // ROW?
    private static boolean show_statement_1_0_1_3_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_3_0")) return false;
      consumeToken(b, CH_ROW);
      return true;
    }

    // QUOTA (quota_ref | CURRENT)?
    private static boolean show_statement_1_0_1_4(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_4")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      r = consumeToken(b, CH_QUOTA);
      p = r;
      // QUOTA sets p. The quota name or CURRENT after it is optional.
      r = r && show_statement_1_0_1_4_1(b, l + 1);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // (quota_ref | CURRENT)?
    private static boolean show_statement_1_0_1_4_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_4_1")) return false;
      show_statement_1_0_1_4_1_0(b, l + 1);
      return true;
    }

    // quota_ref | CURRENT
    private static boolean show_statement_1_0_1_4_1_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_4_1_0")) return false;
      Marker m = enter_section_(b);
      boolean r;
      // A quota reference is tried before the CURRENT keyword.
      r = parseReference(b, l + 1, CH_QUOTA_REFERENCE);
      if (!r) r = consumeToken(b, CH_CURRENT);
      exit_section_(b, m, null, r);
      return r;
    }

    // SETTINGS? PROFILE settings_profile_ref
    private static boolean show_statement_1_0_1_5(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_5")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // SETTINGS is optional, so PROFILE decides p. The profile name then counts only toward r and
      // is tagged CH_SETTINGS_PROFILE_REFERENCE.
      r = show_statement_1_0_1_5_0(b, l + 1);
      r = r && consumeToken(b, CH_PROFILE);
      p = r;
      r = r && parseReference(b, l + 1, CH_SETTINGS_PROFILE_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // SETTINGS?
    private static boolean show_statement_1_0_1_5_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_5_0")) return false;
      consumeToken(b, CH_SETTINGS);
      return true;
    }

    // [TEMPORARY] [TABLE | DICTIONARY] table_ref
    private static boolean show_statement_1_0_1_6(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_6")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // Both leading helpers always return true, so p is always true and this form never returns
      // false. For "SHOW CREATE TEMPORARY TABLE t", TEMPORARY and TABLE are consumed and t is read
      // as the table reference.
      r = show_statement_1_0_1_6_0(b, l + 1);
      r = r && show_statement_1_0_1_6_1(b, l + 1);
      p = r;
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // [TEMPORARY]
    private static boolean show_statement_1_0_1_6_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_6_0")) return false;
      consumeToken(b, CH_TEMPORARY);
      return true;
    }

    // [TABLE | DICTIONARY]
    private static boolean show_statement_1_0_1_6_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_6_1")) return false;
      show_statement_1_0_1_6_1_0(b, l + 1);
      return true;
    }

    // TABLE | DICTIONARY
    private static boolean show_statement_1_0_1_6_1_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_0_1_6_1_0")) return false;
      boolean r;
      // TABLE is tried before DICTIONARY, and the wrapper makes both optional.
      r = consumeToken(b, CH_TABLE);
      if (!r) r = consumeToken(b, CH_DICTIONARY);
      return r;
    }

    // TEMPORARY? TABLES [(FROM | IN) schema_ref] (like_clause | where_clause)? limit_by_clause?
    private static boolean show_statement_1_3(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // TEMPORARY is optional, so TABLES decides p. Example: "SHOW TABLES FROM db LIKE 'a%'" reads
      // TABLES, FROM with schema db, then the like clause. limit_by_clause is then called and its
      // result ignored.
      r = show_statement_1_3_0(b, l + 1);
      r = r && consumeToken(b, CH_TABLES);
      p = r;
      r = r && report_error_(b, show_statement_1_3_2(b, l + 1));
      r = p && report_error_(b, show_statement_1_3_3(b, l + 1)) && r;
      r = p && show_statement_1_3_4(b, l + 1) && r;
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // TEMPORARY?
    private static boolean show_statement_1_3_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3_0")) return false;
      consumeToken(b, CH_TEMPORARY);
      return true;
    }

    // [(FROM | IN) schema_ref]
    private static boolean show_statement_1_3_2(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3_2")) return false;
      show_statement_1_3_2_0(b, l + 1);
      return true;
    }

    // (FROM | IN) schema_ref
    private static boolean show_statement_1_3_2_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3_2_0")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // FROM or IN sets p, so the schema reference affects only r.
      r = show_statement_1_3_2_0_0(b, l + 1);
      p = r;
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // FROM | IN
    private static boolean show_statement_1_3_2_0_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3_2_0_0")) return false;
      boolean r;
      r = consumeToken(b, CH_FROM);
      if (!r) r = consumeToken(b, CH_IN);
      return r;
    }

    // (like_clause | where_clause)?
    private static boolean show_statement_1_3_3(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3_3")) return false;
      show_statement_1_3_3_0(b, l + 1);
      return true;
    }

    // like_clause | where_clause
    private static boolean show_statement_1_3_3_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3_3_0")) return false;
      boolean r;
      // like_clause is tried before where_clause, and at most one of them is taken.
      r = like_clause(b, l + 1);
      if (!r) r = CHouseDmlParsing.where_clause(b, l + 1);
      return r;
    }

    // limit_by_clause?
    private static boolean show_statement_1_3_4(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_3_4")) return false;
      CHouseDmlParsing.limit_by_clause(b, l + 1);
      return true;
    }

    // DICTIONARIES (FROM schema_ref)? like_clause? limit_by_clause?
    private static boolean show_statement_1_4(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_4")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // DICTIONARIES sets p, and its FROM, LIKE and limit parts are each optional. Unlike the
      // TABLES form, only FROM is accepted (not IN), and there is no WHERE alternative.
      r = consumeToken(b, CH_DICTIONARIES);
      p = r;
      r = r && report_error_(b, show_statement_1_4_1(b, l + 1));
      r = p && report_error_(b, show_statement_1_4_2(b, l + 1)) && r;
      r = p && show_statement_1_4_3(b, l + 1) && r;
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // (FROM schema_ref)?
    private static boolean show_statement_1_4_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_4_1")) return false;
      show_statement_1_4_1_0(b, l + 1);
      return true;
    }

    // FROM schema_ref
    private static boolean show_statement_1_4_1_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_4_1_0")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      r = consumeToken(b, CH_FROM);
      p = r;
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // like_clause?
    private static boolean show_statement_1_4_2(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_4_2")) return false;
      like_clause(b, l + 1);
      return true;
    }

    // limit_by_clause?
    private static boolean show_statement_1_4_3(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_4_3")) return false;
      CHouseDmlParsing.limit_by_clause(b, l + 1);
      return true;
    }

    // GRANTS (FOR user_ref)?
    private static boolean show_statement_1_5(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_5")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // GRANTS sets p. FOR with a user reference is optional.
      r = consumeToken(b, CH_GRANTS);
      p = r;
      r = r && show_statement_1_5_1(b, l + 1);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // (FOR user_ref)?
    private static boolean show_statement_1_5_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_5_1")) return false;
      show_statement_1_5_1_0(b, l + 1);
      return true;
    }

    // FOR user_ref
    private static boolean show_statement_1_5_1_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_5_1_0")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // FOR sets p, so FOR without a name still completes this inner branch.
      r = consumeToken(b, CH_FOR);
      p = r;
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    //CURRENT (QUOTA | ROLES)
    private static boolean show_statement_1_8(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_8")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // CURRENT sets p, so SHOW CURRENT followed by anything other than ROLES or QUOTA still
      // returns true and keeps the error.
      r = consumeToken(b, CH_CURRENT);
      p = r;
      r = r && show_statement_1_8_1(b, l + 1);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // QUOTA | ROLES
    private static boolean show_statement_1_8_1(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_8_1")) return false;
      boolean r;
      // ROLES is tried before QUOTA, and each is a single token.
      r = consumeToken(b, CH_ROLES);
      if (!r) r = consumeToken(b, CH_QUOTA);
      return r;
    }

    // SETTINGS? PROFILES
    private static boolean show_statement_1_10(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_10")) return false;
      // This section has no pin. SETTINGS without PROFILES makes the form fail, and the search
      // continues to ROW? POLICIES.
      Marker m = enter_section_(b);
      boolean r;
      r = show_statement_1_10_0(b, l + 1);
      r = r && consumeToken(b, CH_PROFILES);
      exit_section_(b, m, null, r);
      return r;
    }

    // SETTINGS?
    private static boolean show_statement_1_10_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_10_0")) return false;
      consumeToken(b, CH_SETTINGS);
      return true;
    }

    // ROW? POLICIES [ON table_ref]
    private static boolean show_statement_1_11(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_11")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // ROW is optional, so POLICIES sets p. The ON table clause after it is optional.
      r = show_statement_1_11_0(b, l + 1);
      r = r && consumeToken(b, CH_POLICIES);
      p = r;
      r = r && show_statement_1_11_2(b, l + 1);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // ROW?
    private static boolean show_statement_1_11_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_11_0")) return false;
      consumeToken(b, CH_ROW);
      return true;
    }

    // [ON table_ref]
    private static boolean show_statement_1_11_2(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_11_2")) return false;
      show_statement_1_11_2_0(b, l + 1);
      return true;
    }

    // ON table_ref
    private static boolean show_statement_1_11_2_0(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_1_11_2_0")) return false;
      Marker m = enter_section_(b, l, _NONE_);
      boolean r;
      boolean p;
      // ON sets p inside the optional clause, so ON without a table name is kept with an error
      // rather than dropped.
      r = consumeToken(b, CH_ON);
      p = r;
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }

    // outfile_clause?
    private static boolean show_statement_2(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_2")) return false;
      // INTO OUTFILE is optional after any SHOW subject. The result is ignored.
      CHouseDmlParsing.outfile_clause(b, l + 1);
      return true;
    }

    // format_clause?
    private static boolean show_statement_3(PsiBuilder b, int l) {
      if (!recursion_guard_(b, l, "show_statement_3")) return false;
      // FORMAT is optional. format_clause's own look-ahead makes this a no-op when FORMAT is
      // absent.
      format_clause(b, l + 1);
      return true;
    }

  /*
   *SYSTEM statement
   */
  public static boolean system_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement")) return false;
    // The look-ahead on SYSTEM lets other_statement move on cheaply when the keyword is absent.
    if (!nextTokenIs(b, CH_SYSTEM)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_SYSTEM_STATEMENT, null);
    boolean r;
    boolean p;
    // SYSTEM sets p, so an unknown command after it still returns true and keeps the error in the
    // CH_SYSTEM_STATEMENT node.
    r = consumeToken(b, CH_SYSTEM);
    p = r;
    r = r && system_statement_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SHUTDOWN | KILL | system_statement_1_2 | system_statement_1_3 | system_statement_1_4 | system_statement_1_5 | system_statement_1_6 | system_statement_1_7
  private static boolean system_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Commands are tried in the order SHUTDOWN, KILL, DROP, FLUSH, RESTART, SYNC REPLICA, RELOAD,
    // START/STOP. DROP, FLUSH, RESTART, RELOAD and START/STOP each set p on their keyword, so once
    // that keyword is read no later command is tried. Example: "SYSTEM RELOAD CONFIG" reaches
    // system_statement_1_6, reads RELOAD, then CONFIG as its fourth choice.
    r = consumeToken(b, CH_SHUTDOWN);
    if (!r) r = consumeToken(b, CH_KILL);
    if (!r) r = system_statement_1_2(b, l + 1);
    if (!r) r = system_statement_1_3(b, l + 1);
    if (!r) r = system_statement_1_4(b, l + 1);
    if (!r) r = system_statement_1_5(b, l + 1);
    if (!r) r = system_statement_1_6(b, l + 1);
    if (!r) r = system_statement_1_7(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP system_statement_1_2_1
  private static boolean system_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_2")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_DROP);
    p = r;
    r = r && system_statement_1_2_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DNS CACHE | MARK CACHE | UNCOMPRESSED CACHE | COMPILED EXPRESSION CACHE
  private static boolean system_statement_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_2_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Each cache name is a keyword pair matched with parseTokens and pin 1, except the compiled
    // expression cache, which is a triple. DNS, MARK, UNCOMPRESSED and COMPILED are tried in that
    // order.
    r = parseTokens(b, 1, CH_DNS, CH_CACHE);
    if (!r) r = parseTokens(b, 1, CH_MARK, CH_CACHE);
    if (!r) r = parseTokens(b, 1, CH_UNCOMPRESSED, CH_CACHE);
    if (!r) r = parseTokens(b, 1, CH_COMPILED, CH_EXPRESSION_TOKEN, CH_CACHE);
    exit_section_(b, m, null, r);
    return r;
  }

  // FLUSH system_statement_1_3_1
  private static boolean system_statement_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_3")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_FLUSH);
    p = r;
    r = r && system_statement_1_3_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LOGS | DISTRIBUTED
  private static boolean system_statement_1_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_3_1")) return false;
    boolean r;
    // LOGS is tried before DISTRIBUTED, and each is a single token.
    r = consumeToken(b, CH_LOGS);
    if (!r) r = consumeToken(b, CH_DISTRIBUTED);
    return r;
  }

  // RESTART system_statement_1_4_1
  private static boolean system_statement_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_4")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_RESTART);
    p = r;
    r = r && system_statement_1_4_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // REPLICAS | system_statement_1_4_1_1
  private static boolean system_statement_1_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_4_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // REPLICAS is tried first. "RESTART REPLICA t" fails on CH_REPLICAS and goes to
    // system_statement_1_4_1_1.
    r = consumeToken(b, CH_REPLICAS);
    if (!r) r = system_statement_1_4_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // REPLICA table_ref
  private static boolean system_statement_1_4_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_4_1_1")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // REPLICA sets p, so the table reference affects only r.
    r = consumeToken(b, CH_REPLICA);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SYNC REPLICA table_ref
  private static boolean system_statement_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_5")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // SYNC and REPLICA are read as a pair with pin 1, and the table reference follows.
    r = consumeTokens(b, 1, CH_SYNC, CH_REPLICA);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RELOAD system_statement_1_6_1
  private static boolean system_statement_1_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_6")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_RELOAD);
    p = r;
    r = r && system_statement_1_6_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // system_statement_1_6_1_0
  //| DICTIONARIES
  //| EMBEDDED DICTIONARIES
  //| CONFIG
  private static boolean system_statement_1_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_6_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // DICTIONARY with a name is tried first, then DICTIONARIES, EMBEDDED DICTIONARIES and CONFIG.
    // For "RELOAD DICTIONARY d", DICTIONARY sets p and d is tagged CH_DICTIONARY_REFERENCE.
    r = system_statement_1_6_1_0(b, l + 1);
    if (!r) r = consumeToken(b, CH_DICTIONARIES);
    if (!r) r = parseTokens(b, 1, CH_EMBEDDED, CH_DICTIONARIES);
    if (!r) r = consumeToken(b, CH_CONFIG);
    exit_section_(b, m, null, r);
    return r;
  }

  // DICTIONARY CH_DICTIONARY_REFERENCE
  private static boolean system_statement_1_6_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_6_1_0")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_DICTIONARY);
    p = r;
    r = r && parseReference(b, l + 1, CH_DICTIONARY_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (START | STOP) system_statement_1_7_1
  private static boolean system_statement_1_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_7")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // START or STOP sets p, after which the target affects only r.
    r = system_statement_1_7_0(b, l + 1);
    p = r;
    r = r && system_statement_1_7_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // START | STOP
  private static boolean system_statement_1_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_7_0")) return false;
    boolean r;
    r = consumeToken(b, CH_START);
    if (!r) r = consumeToken(b, CH_STOP);
    return r;
  }

  // LISTEN QUERIES | system_statement_1_7_1_1
  private static boolean system_statement_1_7_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_7_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // LISTEN QUERIES is tried first as a pair with pin 1. Otherwise one of the names from
    // system_statement_1_7_1_1_0 follows, with an optional table.
    r = parseTokens(b, 1, CH_LISTEN, CH_QUERIES);
    if (!r) r = system_statement_1_7_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // system_statement_1_7_1_1_0 system_statement_1_7_1_1_1
  private static boolean system_statement_1_7_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_7_1_1")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r;
    boolean p;
    // The name sets p and the table reference after it is optional, so "SYSTEM STOP MERGES" and
    // "SYSTEM STOP MERGES t" are both complete.
    r = system_statement_1_7_1_1_0(b, l + 1);
    p = r;
    r = r && system_statement_1_7_1_1_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // MOVES | MERGES | TTL MERGES | FETCHES | REPLICATED SENDS | REPLICATION QUEUES | DISTRIBUTED SENDS
  private static boolean system_statement_1_7_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_7_1_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // MOVES and MERGES are single tokens tried before the pairs. TTL MERGES is still reached
    // because the plain MERGES check does not match TTL. DISTRIBUTED SENDS is tried last.
    r = consumeToken(b, CH_MOVES);
    if (!r) r = consumeToken(b, CH_MERGES);
    if (!r) r = parseTokens(b, 1, CH_TTL, CH_MERGES);
    if (!r) r = consumeToken(b, CH_FETCHES);
    if (!r) r = parseTokens(b, 1, CH_REPLICATED, CH_SENDS);
    if (!r) r = parseTokens(b, 1, CH_REPLICATION, CH_QUEUES);
    if (!r) r = parseTokens(b, 1, CH_DISTRIBUTED, CH_SENDS);
    exit_section_(b, m, null, r);
    return r;
  }

  // table_ref?
  private static boolean system_statement_1_7_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "system_statement_1_7_1_1_1")) return false;
    // The table is optional. The parseReference result is ignored and true is returned.
    parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    return true;
  }

  /**
   * Parses USE followed by a schema name tagged SQL_SCHEMA_REFERENCE. USE alone sets p, so the
   * method returns true and keeps the CH_USE_SCHEMA_STATEMENT node even when the name is missing.
   */
  public static boolean use_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_schema_statement")) return false;
    if (!nextTokenIs(b, CH_USE)) return false;
    Marker m = enter_section_(b, l, _NONE_, CH_USE_SCHEMA_STATEMENT, null);
    boolean r;
    boolean p;
    r = consumeToken(b, CH_USE);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* identifier '=' value_expression */
  public static boolean variable_assignment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "variable_assignment")) return false;
    // Each assignment becomes a CH_SET_ASSIGNMENT node with the label "<variable assignment>".
    Marker m = enter_section_(b, l, _NONE_, CH_SET_ASSIGNMENT, "<variable assignment>");
    boolean r;
    boolean p;
    // p is set only after both the identifier and '=' are read. A bare identifier therefore
    // returns false, while "x =" with no value still returns true with an error. Example: "x = 4"
    // reads x via consumeIdentifier, '=' via assign_op, then 4 via
    // CHouseExpressionParsing.value_expression.
    r = consumeIdentifier(b, l + 1);
    r = r && assign_op(b, l + 1);
    p = r;
    r = r && CHouseExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier '=' value_expression (',' identifier '=' value_expression)*
  static boolean variable_assignment_list(PsiBuilder b, int l) {
    // Passes variable_assignment to comma_list as the parser for each list element, at level l +
    // 1. set_statement_1_2 is the caller in this file.
    return comma_list(b, l + 1, CHouseOtherParsing::variable_assignment);
  }
}
