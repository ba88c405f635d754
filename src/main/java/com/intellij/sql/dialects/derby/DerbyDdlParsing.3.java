package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

// Parsing rules for Derby DDL statements.
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class DerbyDdlParsing {

  /* ********************************************************** */
  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    // Each keyword is tried in turn with consumeTokenFast. The method consumes at most one token
    // and fails without consuming anything if none match.
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_;
    result_ = consumeTokenFast(builder_, DERBY_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_NULL);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_UNIQUE);
    return result_;
  }

  /* ********************************************************** */
  // (CREATE INDEX | CREATE UNIQUE INDEX) index_ref on_table_column_list_clause
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    // Returning result_ || pinned_ means this rule reports success once CREATE INDEX or CREATE
    // UNIQUE INDEX is matched, even if the index name or ON clause is missing. The broken tail
    // gets error markers and the node is kept, so create_statement stops trying other
    // alternatives.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_INDEX_STATEMENT, null);
    result_ = create_index_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing index name but passes the result through. Parsing carries on
    // because the rule is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // pinned_ comes before the call and result_ after it, so on_table_column_list_clause still
    // runs after a failed index reference. That lets the parser resync on the ON clause instead of
    // skipping it.
    result_ = pinned_ && on_table_column_list_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CREATE INDEX | CREATE UNIQUE INDEX
  private static boolean create_index_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // parseTokens rewinds on a partial match, so CREATE without INDEX is undone before the CREATE
    // UNIQUE INDEX form is tried. With only two tokens, the pin of 2 never applies here.
    result_ = parseTokens(builder_, 2, DERBY_CREATE, DERBY_INDEX);
    // The pin of 2 commits after CREATE UNIQUE. A missing INDEX keyword is then reported instead
    // of rejecting the whole statement.
    if (!result_) result_ = parseTokens(builder_, 2, DERBY_CREATE, DERBY_UNIQUE, DERBY_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE ROLE role_ref
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_ROLE_STATEMENT, null);
    // The pin falls after the second token, so a lone CREATE does not commit this rule.
    // exit_section_ rewinds it when ROLE does not follow, and the next create_* alternative sees
    // CREATE again.
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_ROLE); // pin = 2
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA (authorization_clause | schema_ref authorization_clause?)?
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_SCHEMA_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_SCHEMA); // pin = 2
    pinned_ = result_;
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (authorization_clause | schema_ref authorization_clause?)?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    // The optional group always succeeds, so CREATE SCHEMA with nothing after it is accepted here.
    create_schema_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // authorization_clause | schema_ref authorization_clause?
  private static boolean create_schema_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // authorization_clause is tried before a schema name. If it does not match, the schema_ref
    // form below is tried.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_ref authorization_clause?
  private static boolean create_schema_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2_0_1")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // Once a schema reference is parsed, this branch commits. A malformed authorization tail is
    // then reported instead of rewinding the name.
    pinned_ = result_; // pin = 1
    result_ = result_ && create_schema_statement_2_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_schema_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2_0_1_1")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE SEQUENCE sequence_ref sequence_option*
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_SEQUENCE_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_SEQUENCE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && create_sequence_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int pos_;
    while (true) {
      pos_ = current_position_(builder_);
      if (!sequence_option(builder_, level_ + 1)) break;
      // This stops the loop when sequence_option succeeds without consuming input. Without it, an
      // empty match would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // create_aggregate_statement
  //   | create_function_statement
  //   | create_index_statement
  //   | create_procedure_statement
  //   | create_role_statement
  //   | create_schema_statement
  //   | create_sequence_statement
  //   | create_synonym_statement
  //   | create_table_statement
  //   | create_trigger_statement
  //   | create_type_statement
  //   | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_;
    // All alternatives start with CREATE and each one rewinds unless its second keyword matches,
    // so the first alternative to reach its pin wins. _COLLAPSE_ allows this wrapper node to be
    // dropped when it would only enclose the chosen statement.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, DERBY_CREATE_STATEMENT, null);
    result_ = DerbyPlParsing.create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // Pinned is false here. A failed match for every alternative rewinds to before CREATE, leaving
    // the error to the caller.
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SYNONYM synonym_ref FOR table_ref
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_SYNONYM_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_SYNONYM); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
    // FOR and the target table are still parsed after a bad synonym name, because pinned_ is
    // checked before each step.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_FOR)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE TABLE table_ref create_table_statement_3
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_TABLE_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_TABLE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && create_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // as_query_clause | table_element_list_lazy create_table_statement_3_1_1?
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // A bare AS query is tried first. Otherwise an element list is required, optionally followed
    // by an AS query.
    result_ = as_query_clause(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_element_list_lazy create_table_statement_3_1_1?
  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = table_element_list_lazy(builder_, level_ + 1);
    // Once the element list is parsed, the branch commits. A bad trailing AS query is reported
    // rather than undoing the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // as_query_clause?
  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    as_query_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TRIGGER trigger_ref trigger_time_clause trigger_event_clause on_table_clause referencing_clause? trigger_granularity_clause? (MODE DB2SQL)? trigger_when_clause? statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_TRIGGER_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_TRIGGER); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, trigger_time_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_event_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, on_table_clause(builder_, level_ + 1)) && result_;
    // Each optional trigger clause sits in a helper that always returns true. These report_error_
    // wrappers therefore never flag an absent clause, only the chain's required parts do.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The trigger body is parsed as any statement by the top-level parser. It is evaluated even
    // after earlier clause errors, so the body still gets a tree.
    result_ = pinned_ && DerbyGeneratedParser.statement(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // referencing_clause?
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // trigger_granularity_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    trigger_granularity_clause(builder_, level_ + 1);
    return true;
  }

  // (MODE DB2SQL)?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    // The pin of 1 commits after MODE. MODE without DB2SQL is reported, while an absent MODE
    // leaves the input untouched.
    parseTokens(builder_, 1, DERBY_MODE, DERBY_DB2SQL);
    return true;
  }

  // trigger_when_clause?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    trigger_when_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TYPE type_ref external_name_clause LANGUAGE JAVA
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_TYPE_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_TYPE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, DerbyPlParsing.external_name_clause(builder_, level_ + 1)) && result_;
    // A pin of -1 means no commit point inside the pair. A missing LANGUAGE or JAVA is simply
    // reported through report_error_ on the already pinned statement.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE VIEW view_ref create_view_statement_3 view_query_clause
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_VIEW_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_VIEW); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    result_ = pinned_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1)) && result_;
    // view_query_clause runs even when the column alias list or view name failed. Only the pin
    // gates it.
    result_ = pinned_ && view_query_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_;
    // The frame name "<ddl statement>" is the label used in the expected-token error when no
    // alternative matches.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, DERBY_DDL_STATEMENT, "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT value_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_DEFAULT)) return false;
    boolean result_, pinned_;
    // The DEFAULT clause builds a DERBY_DEFAULT_CONSTRAINT_DEFINITION node. After DEFAULT it
    // commits, so a missing expression is reported inside this node.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_DEFAULT_CONSTRAINT_DEFINITION, null);
    result_ = consumeToken(builder_, DERBY_DEFAULT);
    pinned_ = result_; // pin = 1
    result_ = result_ && DerbyExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP DERBY AGGREGATE aggregate_ref RESTRICT
  public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_DROP_AGGREGATE_STATEMENT, null);
    // The pin of 2 commits after DROP DERBY. A missing AGGREGATE is reported as an error inside
    // this node. DROP followed by anything else is rewound and not claimed.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_DERBY, DERBY_AGGREGATE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, DerbyGeneratedParser.aggregate_ref(builder_, level_ + 1));
    // RESTRICT is required but not wrapped in report_error_. Its absence still fails result_,
    // while pinned_ keeps the node.
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

}
