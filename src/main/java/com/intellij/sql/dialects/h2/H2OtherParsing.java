/*
 * Recursive-descent rules for the dialect's miscellaneous statements, run over an IntelliJ
 * PsiBuilder: backup, call, explain, script import and export, transaction control, grants, show,
 * shutdown and the many SET forms. other_statement tries each statement rule in a fixed order.
 * Each rule peeks at its leading keyword, opens a marker and consumes the keyword, then, being
 * pinned, keeps parsing and reporting errors for the rest instead of backtracking. Unpinned helper
 * sections undo their tokens on failure, so the next alternative starts from the same token. The
 * methods share no state besides the builder, and every nested call passes depth + 1 so
 * recursion_guard_ can stop runaway nesting.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds only static rule methods and one static parser constant. Public methods are statement
 * entry points. Package-private ones such as cipher, grantee, privilege, rights_body, system_set
 * and the clause rules can be reused within the package. Private methods are numbered pieces of a
 * single rule, named after their parent and their position in it.
 */
public class H2OtherParsing {
  public static boolean other_statement(PsiBuilder builder, int depth) {
    // Every rule starts with this check; when depth exceeds the guard's limit the rule fails
    // without touching the builder, which is why each nested call below passes depth + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "other_statement")) return false;
    boolean result = false;
    // Unlike the statement rules, this section opens without a nextTokenIs pre-check, because any
    // of sixteen leading keywords may start it; the text is the name used when an error describes
    // what was expected at this point.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 1, H2_OTHER_STATEMENT, "<other statement>");
    // Alternatives are tried in order and the first true stops the chain. Each statement rule
    // returns false only when its leading keyword is absent, so a failing alternative consumes
    // nothing; once a keyword is consumed the rule returns true even if the rest is broken, so a
    // GRANT with a malformed body is still claimed by grant_right_statement and no later rule is
    // tried.
    result = backup_statement(builder, depth + 1);
    if (!result) result = call_statement(builder, depth + 1);
    if (!result) result = explain_statement(builder, depth + 1);
    if (!result) result = runscript_statement(builder, depth + 1);
    if (!result) result = script_statement(builder, depth + 1);
    if (!result) result = show_statement(builder, depth + 1);
    if (!result) result = checkpoint_statement(builder, depth + 1);
    // commit_statement comes before prepare_commit_statement, but they cannot clash: one needs
    // COMMIT as the first token and the other PREPARE.
    if (!result) result = commit_statement(builder, depth + 1);
    if (!result) result = grant_right_statement(builder, depth + 1);
    if (!result) result = help_statement(builder, depth + 1);
    if (!result) result = prepare_commit_statement(builder, depth + 1);
    if (!result) result = revoke_right_statement(builder, depth + 1);
    if (!result) result = rollback_statement(builder, depth + 1);
    if (!result) result = create_savepoint_statement(builder, depth + 1);
    if (!result) result = set_at_statement(builder, depth + 1);
    if (!result) result = shutdown_statement(builder, depth + 1);
    // pinned is false here, so when none of the sixteen rules match, the whole section is rolled
    // back and the caller sees false with nothing consumed.
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, false, null);
    return result;
  }

  // BACKUP TO string
  public static boolean backup_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "backup_statement")) return false;
    // The cheap token test rejects non-BACKUP input before any marker is created, so
    // other_statement moves on to the next alternative at no cost.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_BACKUP)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_BACKUP_STATEMENT, null);
    // BACKUP and TO are consumed as one step. pinned copies that step's result, so the node is
    // kept with an error instead of being rolled back only when this pair step reports success.
    result = SqlGeneratedParserUtil.consumeTokens(builder, 1, H2_BACKUP, H2_TO);
    pinned = result; // pin = 1
    // The target string is parsed only after the pair succeeded; if it is missing, result turns
    // false but pinned stays true, so exit_section_ keeps the H2_BACKUP_STATEMENT node and the
    // method still returns true.
    result = result && parseString(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // CALL value_expression
  public static boolean call_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "call_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_CALL)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_CALL_STATEMENT, null);
    result = consumeToken(builder, H2_CALL);
    pinned = result; // pin = 1
    // CALL takes one value expression from H2ExpressionParsing; with the pin set, a CALL lacking
    // an expression still yields an H2_CALL_STATEMENT node and a true return, which stops
    // other_statement from trying later rules.
    result = result && H2ExpressionParsing.value_expression(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // CHARSET string
  static boolean charset_clause(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "charset_clause")) return false;
    // Without CHARSET the clause fails before opening a marker, which lets the optional wrappers
    // runscript_statement_5 and script_statement_7_0_4 skip it with nothing consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_CHARSET)) return false;
    boolean result = false, pinned = false;
    // No element type is given to this section, so CHARSET and its string become plain children of
    // whichever statement node encloses the call, either RUNSCRIPT or the TO part of SCRIPT.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    result = consumeToken(builder, H2_CHARSET);
    pinned = result; // pin = 1
    // Once CHARSET is taken the clause returns true even if the string fails, so the error stays
    // attached here instead of being rolled back.
    result = result && parseString(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // CHECKPOINT [SYNC]
  public static boolean checkpoint_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "checkpoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_CHECKPOINT)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_CHECKPOINT_STATEMENT, null);
    result = consumeToken(builder, H2_CHECKPOINT);
    pinned = result; // pin = 1
    // checkpoint_statement_1 always returns true barring the depth guard, so CHECKPOINT alone
    // decides the result and SYNC is optional.
    result = result && checkpoint_statement_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // [SYNC]
  private static boolean checkpoint_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "checkpoint_statement_1")) return false;
    // The result of consumeToken is ignored: an absent SYNC leaves the position unchanged and the
    // optional part still succeeds.
    consumeToken(builder, H2_SYNC);
    return true;
  }

  // AES | XTEA
  static boolean cipher(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "cipher")) return false;
    // Both accepted tokens are checked at once, so the method fails fast without consuming
    // anything; no marker is needed because each alternative is a single token that is either
    // consumed whole or not at all.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, "", H2_AES, H2_XTEA)) return false;
    boolean result = false;
    // AES is tried before XTEA; they are distinct tokens, so the order does not change what
    // matches.
    result = SqlGeneratedParserUtil.consumeToken(builder, H2_AES);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, H2_XTEA);
    return result;
  }

  // CIPHER cipher PASSWORD string
  static boolean cipher_password_clause(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "cipher_password_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_CIPHER)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    result = consumeToken(builder, H2_CIPHER);
    pinned = result; // pin = 1
    // After CIPHER, each later part is still attempted whenever pinned is true, because pinned is
    // tested first in every && chain; report_error_ records a missing piece and parsing goes on.
    // For CIPHER PASSWORD 'p', the cipher step fails and is recorded, yet PASSWORD and the string
    // are still consumed.
    result = result && report_error_(builder, cipher(builder, depth + 1));
    result = pinned && report_error_(builder, consumeToken(builder, H2_PASSWORD)) && result;
    result = pinned && parseString(builder, depth + 1) && result;
    // exit_section_ receives pinned, so a clause that began with CIPHER is kept with its errors
    // and reported to the caller as matched.
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // COMMIT (TRANSACTION transaction_ref | [WORK])
  public static boolean commit_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_COMMIT)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_COMMIT_STATEMENT, null);
    result = consumeToken(builder, H2_COMMIT);
    pinned = result; // pin = 1
    // commit_statement_1 can only fail through the depth guard, since its WORK branch always
    // succeeds; so COMMIT by itself forms a complete statement.
    result = result && commit_statement_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // TRANSACTION transaction_ref | [WORK]
  private static boolean commit_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "commit_statement_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The TRANSACTION branch is tried first; if it fails, its own marker rolls back and the
    // optional WORK branch runs from the same token. Trace: COMMIT TRANSACTION followed by a token
    // that transaction_ref rejects leaves TRANSACTION unconsumed, the WORK branch matches nothing,
    // and the commit statement ends right after COMMIT.
    result = commit_statement_1_0(builder, depth + 1);
    if (!result) result = commit_statement_1_1(builder, depth + 1);
    // With a null element type the marker is only dropped on success and adds no node of its own;
    // on failure it restores the position.
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TRANSACTION transaction_ref
  private static boolean commit_statement_1_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "commit_statement_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = consumeToken(builder, H2_TRANSACTION);
    // No pin in this branch, so TRANSACTION without a valid reference makes the whole branch fail
    // and be undone.
    result = result && H2GeneratedParser.transaction_ref(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // [WORK]
  private static boolean commit_statement_1_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "commit_statement_1_1")) return false;
    // An absent WORK leaves the position alone; the unconditional true makes this the catch-all
    // branch of commit_statement_1.
    consumeToken(builder, H2_WORK);
    return true;
  }

  // SAVEPOINT savepoint_ref
  public static boolean create_savepoint_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "create_savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_SAVEPOINT)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_CREATE_SAVEPOINT_STATEMENT, null);
    result = consumeToken(builder, H2_SAVEPOINT);
    pinned = result; // pin = 1
    // The savepoint name is parsed as a reference of type SQL_SAVEPOINT_REFERENCE, the same type
    // ROLLBACK TO SAVEPOINT uses; if it is missing, the pinned node remains with an error.
    result = result && parseReference(builder, depth + 1, SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // EXPLAIN [ANALYZE | PLAN FOR] dml_statement
  public static boolean explain_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "explain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_EXPLAIN)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2Types.H2_EXPLAIN_STATEMENT, null);
    result = consumeToken(builder, H2_EXPLAIN);
    pinned = result; // pin = 1
    // explain_statement_1 always returns true, so report_error_ never records anything for it; the
    // call only lets ANALYZE or PLAN FOR be consumed when present.
    result = result && report_error_(builder, explain_statement_1(builder, depth + 1));
    // The DML statement is parsed whenever EXPLAIN was consumed, even if an earlier step failed,
    // because pinned is tested first; a missing DML body leaves result false, but the method still
    // returns true.
    result = pinned && H2DmlParsing.dml_statement(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // [ANALYZE | PLAN FOR]
  private static boolean explain_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "explain_statement_1")) return false;
    // The alternation's result is discarded: with neither ANALYZE nor PLAN FOR,
    // explain_statement_1_0 rolls back and this optional part succeeds empty.
    explain_statement_1_0(builder, depth + 1);
    return true;
  }

  // ANALYZE | PLAN FOR
  private static boolean explain_statement_1_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "explain_statement_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = consumeToken(builder, H2Types.H2_ANALYZE);
    // PLAN and FOR must appear together; when FOR is missing the section fails and its marker
    // restores the position, so PLAN is then met by dml_statement.
    if (!result) result = parseTokens(builder, 0, H2Types.H2_PLAN, H2Types.H2_FOR);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // GRANT (ALTER ANY SCHEMA | rights_body) TO grantee
  public static boolean grant_right_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "grant_right_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_GRANT)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_GRANT_RIGHT_STATEMENT, null);
    result = consumeToken(builder, H2_GRANT);
    pinned = result; // pin = 1
    // grant_right_statement_1 picks the granted rights; its failure is recorded, but TO and the
    // grantee are still parsed because pinned heads the following chains.
    result = result && report_error_(builder, grant_right_statement_1(builder, depth + 1));
    // TO is required between the rights and the grantee; if it is missing, grantee is still
    // attempted from the current token.
    result = pinned && report_error_(builder, consumeToken(builder, H2_TO)) && result;
    result = pinned && grantee(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * Chooses between the fixed keyword run ALTER ANY SCHEMA and a rights_body. The keyword run is
   * tried first, and rights_body is attempted only when it fails; the section's marker undoes
   * everything if neither matches.
   */
  private static boolean grant_right_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "grant_right_statement_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = parseTokens(builder, 0, H2Types.H2_ALTER, H2Types.H2_ANY, H2Types.H2_SCHEMA);
    if (!result) result = rights_body(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // PUBLIC | user_or_role_ref
  static boolean grantee(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "grantee")) return false;
    boolean result = false;
    // PUBLIC is tested as a keyword before the user or role reference, so an H2_PUBLIC token is
    // always taken as PUBLIC here; there is no marker because each branch is a single call.
    result = consumeToken(builder, H2Types.H2_PUBLIC);
    if (!result) result = H2GeneratedParser.user_or_role_ref(builder, depth + 1);
    return result;
  }

  // HELP followed by any tokens up to the recovery point
  public static boolean help_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "help_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_HELP)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_HELP_STATEMENT, null);
    result = consumeToken(builder, H2_HELP);
    pinned = result; // pin = 1
    // After HELP, every token is swallowed until H2GeneratedParser.comma_paren_semicolon_recover
    // signals a stop, so the help topic is not checked against any grammar; the method reference
    // is passed rather than called, so the helper can test it at each token.
    result = result && consumeAllTokensUpTo(builder, depth + 1, H2GeneratedParser::comma_paren_semicolon_recover, false);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // PREPARE COMMIT transaction_ref
  public static boolean prepare_commit_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "prepare_commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_PREPARE)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_PREPARE_COMMIT_STATEMENT, null);
    // PREPARE and COMMIT are consumed as one step that sets the pin, then a transaction_ref is
    // required; the node type is H2_PREPARE_COMMIT_STATEMENT, distinct from the one
    // commit_statement builds.
    result = consumeTokens(builder, 1, H2_PREPARE, H2_COMMIT);
    pinned = result; // pin = 1
    result = result && H2GeneratedParser.transaction_ref(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // SELECT | INSERT | UPDATE | DELETE | ALL
  static boolean privilege(PsiBuilder builder, int depth) {
    // Called by rights_body_0 through comma_list as a method reference; no pre-check or marker is
    // needed, since each branch consumes one token or nothing. Only these five keywords count, so
    // any other first word makes this rule fail.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "privilege")) return false;
    boolean result = false;
    result = consumeToken(builder, H2_SELECT);
    if (!result) result = consumeToken(builder, H2_INSERT);
    if (!result) result = consumeToken(builder, H2_UPDATE);
    if (!result) result = consumeToken(builder, H2_DELETE);
    if (!result) result = consumeToken(builder, H2_ALL);
    return result;
  }

  // REVOKE rights_body FROM grantee
  public static boolean revoke_right_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "revoke_right_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_REVOKE)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2Types.H2_REVOKE_RIGHT_STATEMENT, null);
    result = consumeToken(builder, H2_REVOKE);
    pinned = result; // pin = 1
    // Unlike grant_right_statement_1 there is no ALTER ANY SCHEMA alternative: the rights go
    // straight to rights_body, whose failure is recorded while FROM and the grantee are still
    // parsed.
    result = result && report_error_(builder, rights_body(builder, depth + 1));
    result = pinned && report_error_(builder, consumeToken(builder, H2_FROM)) && result;
    // grantee is the same PUBLIC-or-name rule that grant_right_statement uses, so both statements
    // accept the same recipients.
    result = pinned && grantee(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // (privilege (COMMA_NO_INS privilege)* ON (SCHEMA schema_ref | table_ref (COMMA_NO_INS table_ref)*)) | role_ref
  static boolean rights_body(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rights_body")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The privilege form is tried first. rights_body_0 is pinned on its privilege list, so once a
    // privilege list is read that form returns true even if ON or the target is missing, and the
    // role fallback is not reached. The role reference is tried only when the privilege list
    // itself does not match.
    result = rights_body_0(builder, depth + 1);
    if (!result) result = parseReference(builder, depth + 1, SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // privilege (COMMA_NO_INS privilege)* ON (SCHEMA schema_ref | table_ref (COMMA_NO_INS table_ref)*)
  private static boolean rights_body_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rights_body_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    // comma_list from H2GeneratedParser repeats privilege with separators, so SELECT, UPDATE is
    // read as one list; a successful list sets the pin.
    result = H2GeneratedParser.comma_list(builder, depth + 1, H2OtherParsing::privilege);
    pinned = result; // pin = 1
    // ON is required after the list; a missing ON is recorded, but the target is still parsed
    // because the next chain starts with pinned.
    result = result && report_error_(builder, consumeToken(builder, H2_ON));
    result = pinned && rights_body_0_2(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // SCHEMA schema_ref | (comma_list table_ref)
  private static boolean rights_body_0_2(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rights_body_0_2")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // SCHEMA schema_ref is tried before the table list, so ON SCHEMA s becomes a schema grant
    // rather than a table list starting at SCHEMA.
    result = rights_body_0_2_0(builder, depth + 1);
    // H2DdlParsing.table_ref_parser_ is the table-side counterpart of schema_ref_parser_;
    // script_statement_8_0 pairs it with comma_list the same way.
    if (!result) result = H2GeneratedParser.comma_list(builder, depth + 1, H2DdlParsing.table_ref_parser_);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // SCHEMA schema_ref
  private static boolean rights_body_0_2_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rights_body_0_2_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    // Pinned on SCHEMA: a SCHEMA without a name stays in the tree with an error and still counts
    // as this branch, so the table list is not tried after it.
    result = consumeToken(builder, H2_SCHEMA);
    pinned = result; // pin = 1
    result = result && parseReference(builder, depth + 1, SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // ROLLBACK [TRANSACTION transaction_ref | TO SAVEPOINT savepoint_ref]
  public static boolean rollback_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rollback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_ROLLBACK)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2Types.H2_ROLLBACK_STATEMENT, null);
    result = consumeToken(builder, H2_ROLLBACK);
    pinned = result; // pin = 1
    // rollback_statement_1 is optional and always true apart from the depth guard, so ROLLBACK
    // alone is complete.
    result = result && rollback_statement_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // [TRANSACTION transaction_ref | TO SAVEPOINT savepoint_ref]
  private static boolean rollback_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rollback_statement_1")) return false;
    // The branch result is ignored; when neither TRANSACTION nor TO SAVEPOINT matches, the branch
    // rolls back and ROLLBACK ends with nothing more consumed.
    rollback_statement_1_0(builder, depth + 1);
    return true;
  }

  // TRANSACTION transaction_ref | TO SAVEPOINT savepoint_ref
  private static boolean rollback_statement_1_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rollback_statement_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // TRANSACTION and TO are different first tokens, so at most one branch gets past its first
    // token; a failed branch is undone by its own marker before the next one starts.
    result = rollback_statement_1_0_0(builder, depth + 1);
    if (!result) result = rollback_statement_1_0_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TRANSACTION transaction_ref
  private static boolean rollback_statement_1_0_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rollback_statement_1_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = consumeToken(builder, H2Types.H2_TRANSACTION);
    // No pin: TRANSACTION without a valid transaction_ref undoes this branch, which leaves
    // TRANSACTION for the caller to deal with.
    result = result && H2GeneratedParser.transaction_ref(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TO SAVEPOINT savepoint_ref
  private static boolean rollback_statement_1_0_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "rollback_statement_1_0_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The pin argument here is 0, where BACKUP TO and PREPARE COMMIT pass 1; with the unpinned
    // section around it, a lone TO makes this branch fail and the marker undo it.
    result = consumeTokens(builder, 0, H2Types.H2_TO, H2Types.H2_SAVEPOINT);
    result = result && parseReference(builder, depth + 1, SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // RUNSCRIPT FROM string script_compression? cipher_password_clause? charset_clause?
  public static boolean runscript_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "runscript_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_RUNSCRIPT)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2Types.H2_RUNSCRIPT_STATEMENT, null);
    // RUNSCRIPT and FROM are taken as one step that sets the pin; after it, the file string and
    // the three optional clauses are parsed in a fixed order even when earlier parts failed.
    result = consumeTokens(builder, 1, H2_RUNSCRIPT, H2_FROM);
    pinned = result; // pin = 1
    result = result && report_error_(builder, parseString(builder, depth + 1));
    // The optional wrappers always return true, so report_error_ never records anything for them;
    // only a missing string produces an error in this chain.
    result = pinned && report_error_(builder, runscript_statement_3(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, runscript_statement_4(builder, depth + 1)) && result;
    // Order matters: with CHARSET 'x' COMPRESSION ZIP, the charset clause is consumed, but
    // COMPRESSION is left unparsed, because script_compression was already tried at CHARSET.
    result = pinned && runscript_statement_5(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // script_compression?
  private static boolean runscript_statement_3(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "runscript_statement_3")) return false;
    // The result is dropped: without COMPRESSION, or with an unknown algorithm, script_compression
    // fails and leaves the position unchanged.
    script_compression(builder, depth + 1);
    return true;
  }

  // cipher_password_clause?
  private static boolean runscript_statement_4(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "runscript_statement_4")) return false;
    // cipher_password_clause does its own CIPHER check; once CIPHER is read it keeps its partial
    // match with errors instead of rolling back.
    cipher_password_clause(builder, depth + 1);
    return true;
  }

  // charset_clause?
  private static boolean runscript_statement_5(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "runscript_statement_5")) return false;
    // An absent CHARSET makes charset_clause fail fast, leaving this last optional part empty.
    charset_clause(builder, depth + 1);
    return true;
  }

  // COMPRESSION (DEFLATE | LZF | ZIP | GZIP)
  static boolean script_compression(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_compression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_COMPRESSION)) return false;
    boolean result = false;
    // This section is not pinned, unlike charset_clause and cipher_password_clause: COMPRESSION
    // followed by an unknown word fails and the marker restores the position, so an optional
    // caller leaves COMPRESSION in the input.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = consumeToken(builder, H2_COMPRESSION);
    result = result && script_compression_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // DEFLATE | LZF | ZIP | GZIP
  private static boolean script_compression_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_compression_1")) return false;
    boolean result = false;
    // Four distinct algorithm keywords are accepted; LZF and DEFLATE are also accepted by
    // system_set_5_1 for COMPRESS_LOB.
    result = consumeToken(builder, H2Types.H2_DEFLATE);
    if (!result) result = consumeToken(builder, H2Types.H2_LZF);
    if (!result) result = consumeToken(builder, H2Types.H2_ZIP);
    if (!result) result = consumeToken(builder, H2Types.H2_GZIP);
    return result;
  }

  // SCRIPT
  //           [SIMPLE] [NODATA] [NOPASSWORDS] [NOSETTINGS] [DROP] [BLOCKSIZE number]
  //           [TO ^ string script_compression? cipher_password_clause? charset_clause?] (TABLE table_ref (COMMA_NO_INS table_ref)*)?
  //           (SCHEMA schema_ref (COMMA_NO_INS schema_ref)*)?
  public static boolean script_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_SCRIPT)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_SCRIPT_STATEMENT, null);
    result = consumeToken(builder, H2_SCRIPT);
    pinned = result; // pin = 1
    // After SCRIPT, the eight optional parts are attempted in the listed order; every wrapper
    // returns true, so report_error_ records nothing here and result stays true unless the depth
    // guard trips. Only the inner pinned sections for BLOCKSIZE, TO, TABLE and SCHEMA can leave
    // errors.
    result = result && report_error_(builder, script_statement_1(builder, depth + 1));
    result = pinned && report_error_(builder, script_statement_2(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, script_statement_3(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, script_statement_4(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, script_statement_5(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, script_statement_6(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, script_statement_7(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, script_statement_8(builder, depth + 1)) && result;
    // Parts are accepted only in this order: SCRIPT DROP SIMPLE consumes DROP and leaves SIMPLE
    // for the caller, since SIMPLE was checked first and did not match at DROP.
    result = pinned && script_statement_9(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // [SIMPLE]
  private static boolean script_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_1")) return false;
    // The five flag helpers share this shape: consume the keyword if present and succeed either
    // way.
    consumeToken(builder, H2Types.H2_SIMPLE);
    return true;
  }

  // [NODATA]
  private static boolean script_statement_2(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_2")) return false;
    // NODATA is looked for only after the SIMPLE check, keeping the flags in their fixed relative
    // order.
    consumeToken(builder, H2Types.H2_NODATA);
    return true;
  }

  // [NOPASSWORDS]
  private static boolean script_statement_3(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_3")) return false;
    // As with the other flags, a missing NOPASSWORDS consumes nothing and does not fail the
    // statement.
    consumeToken(builder, H2Types.H2_NOPASSWORDS);
    return true;
  }

  // [NOSETTINGS]
  private static boolean script_statement_4(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_4")) return false;
    consumeToken(builder, H2Types.H2_NOSETTINGS);
    return true;
  }

  // [DROP]
  private static boolean script_statement_5(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_5")) return false;
    // DROP is the last flag; after it, only BLOCKSIZE, TO, TABLE and SCHEMA parts can still
    // follow.
    consumeToken(builder, H2Types.H2_DROP);
    return true;
  }

  // [BLOCKSIZE number]
  private static boolean script_statement_6(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_6")) return false;
    // The result of the pinned BLOCKSIZE section is ignored: when BLOCKSIZE is absent nothing is
    // consumed, and when its number is missing the error stays inside this statement.
    script_statement_6_0(builder, depth + 1);
    return true;
  }

  // BLOCKSIZE number
  private static boolean script_statement_6_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_6_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    result = consumeToken(builder, H2Types.H2_BLOCKSIZE);
    pinned = result; // pin = 1
    // Once BLOCKSIZE is read the section is pinned, so a non-numeric value leaves BLOCKSIZE in the
    // tree with an error, and the remaining SCRIPT parts continue from the bad token.
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // [TO ^ string script_compression? cipher_password_clause? charset_clause?]
  private static boolean script_statement_7(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_7")) return false;
    // The result is ignored, as in the other optional wrappers; the TO section alone decides
    // whether anything is consumed.
    script_statement_7_0(builder, depth + 1);
    return true;
  }

  // TO ^ string script_compression? cipher_password_clause? charset_clause?
  private static boolean script_statement_7_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_7_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    // TO is the pin, the ^ in the grammar comment: once TO is read, the string and the three
    // clauses are always attempted, in the same order RUNSCRIPT uses after its file name.
    result = consumeToken(builder, H2_TO);
    pinned = result; // pin = 1
    // A missing target string is recorded, yet compression, cipher and charset are still tried
    // from the same position.
    result = result && report_error_(builder, parseString(builder, depth + 1));
    result = pinned && report_error_(builder, script_statement_7_0_2(builder, depth + 1)) && result;
    result = pinned && report_error_(builder, script_statement_7_0_3(builder, depth + 1)) && result;
    result = pinned && script_statement_7_0_4(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // script_compression?
  private static boolean script_statement_7_0_2(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_7_0_2")) return false;
    // Shares script_compression with runscript_statement_3, so both statements accept the same
    // four algorithms.
    script_compression(builder, depth + 1);
    return true;
  }

  // cipher_password_clause?
  private static boolean script_statement_7_0_3(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_7_0_3")) return false;
    // The same CIPHER and PASSWORD clause as in RUNSCRIPT, reached only after the target string
    // and any compression.
    cipher_password_clause(builder, depth + 1);
    return true;
  }

  // charset_clause?
  private static boolean script_statement_7_0_4(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_7_0_4")) return false;
    // Last clause of the TO part; a CHARSET written before CIPHER is read, but a CIPHER after it
    // is not matched by any later SCRIPT part.
    charset_clause(builder, depth + 1);
    return true;
  }

  // (TABLE table_ref (COMMA_NO_INS table_ref)*)?
  private static boolean script_statement_8(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_8")) return false;
    // The TABLE list is optional; its pinned inner section keeps a TABLE with no valid table
    // reference as an error.
    script_statement_8_0(builder, depth + 1);
    return true;
  }

  // TABLE table_ref (COMMA_NO_INS table_ref)*
  private static boolean script_statement_8_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_8_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    result = consumeToken(builder, H2Types.H2_TABLE);
    pinned = result; // pin = 1
    // comma_list with H2DdlParsing.table_ref_parser_ reads one or more table references, the same
    // pairing rights_body_0_2 uses.
    result = result && H2GeneratedParser.comma_list(builder, depth + 1, H2DdlParsing.table_ref_parser_);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // (SCHEMA schema_ref (COMMA_NO_INS schema_ref)*)?
  private static boolean script_statement_9(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_9")) return false;
    // Last optional part; a SCHEMA list must come after any TABLE list, because script_statement_8
    // is tried first.
    script_statement_9_0(builder, depth + 1);
    return true;
  }

  // SCHEMA schema_ref (COMMA_NO_INS schema_ref)*
  private static boolean script_statement_9_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "script_statement_9_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    result = consumeToken(builder, H2Types.H2_SCHEMA);
    pinned = result; // pin = 1
    // Uses schema_ref_parser_, defined just below, as the item parser, so each list element is
    // parsed as an SQL_SCHEMA_REFERENCE reference.
    result = result && H2GeneratedParser.comma_list(builder, depth + 1, schema_ref_parser_);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * Stateless shared lambda that adapts parseReference to the Parser interface comma_list expects;
   * it adds 1 to the depth it receives. script_statement_9_0 and system_set_31 both use it.
   */
  final static GeneratedParserUtilBase.Parser schema_ref_parser_ = (builder, depth) -> parseReference(builder, depth + 1, SQL_SCHEMA_REFERENCE);

  // variable_reference [OP_EQ] value_expression
  public static boolean set_at_assignment(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "set_at_assignment")) return false;
    boolean result = false;
    // Unlike the statement rules, this section has no leading-keyword check and pins nothing, so
    // any failure, even after the variable reference, rolls everything back; on success it
    // produces an H2_SET_ASSIGNMENT node, and the text names it in error messages.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_SET_ASSIGNMENT, "<set at assignment>");
    result = parseReference(builder, depth + 1, SQL_VARIABLE_REFERENCE);
    // set_at_assignment_1 always succeeds, so both x = 5 and x 5 are accepted and give the same
    // node shape apart from the OP_EQ token.
    result = result && set_at_assignment_1(builder, depth + 1);
    result = result && H2ExpressionParsing.value_expression(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, false, null);
    return result;
  }

  // [OP_EQ]
  private static boolean set_at_assignment_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "set_at_assignment_1")) return false;
    // An absent OP_EQ simply leaves the value expression to start at the current token.
    consumeToken(builder, H2_OP_EQ);
    return true;
  }

  // SET (system_set | set_at_assignment)
  public static boolean set_at_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "set_at_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_SET)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_SET_AT_STATEMENT, null);
    result = consumeToken(builder, H2_SET);
    pinned = result; // pin = 1
    // After SET, the rest must be a system setting or an assignment; with the pin set, a SET whose
    // remainder matches neither still produces an H2_SET_AT_STATEMENT node and returns true.
    result = result && set_at_statement_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // system_set | set_at_assignment
  private static boolean set_at_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "set_at_statement_1")) return false;
    boolean result = false;
    // system_set is tried first, so when LOG 1 matches its LOG branch it is never tried as an
    // assignment; only when every system_set branch fails and rolls back does set_at_assignment
    // run from the token after SET.
    result = system_set(builder, depth + 1);
    if (!result) result = set_at_assignment(builder, depth + 1);
    return result;
  }

  // SHOW (SCHEMAS | (TABLES (FROM schema_ref)?) | (COLUMNS FROM ^ table_ref (FROM schema_ref)?))
  public static boolean show_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2_SHOW)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2_SHOW_STATEMENT, null);
    result = consumeToken(builder, H2_SHOW);
    pinned = result; // pin = 1
    // show_statement_1 picks SCHEMAS, TABLES or COLUMNS FROM; a SHOW followed by none of them is
    // still a pinned SHOW node with an error.
    result = result && show_statement_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // SCHEMAS | show_statement_1_1 | show_statement_1_2
  private static boolean show_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // SCHEMAS is a single token checked before the TABLES and COLUMNS forms; all three start with
    // different tokens, so the order does not change the outcome.
    result = consumeToken(builder, H2_SCHEMAS);
    if (!result) result = show_statement_1_1(builder, depth + 1);
    if (!result) result = show_statement_1_2(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TABLES show_statement_1_1_1
  private static boolean show_statement_1_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement_1_1")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    // Pinned on TABLES: anything after it that is not FROM schema_ref is left to the caller, since
    // the FROM part is optional.
    result = consumeToken(builder, H2_TABLES);
    pinned = result; // pin = 1
    result = result && show_statement_1_1_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // show_statement_1_1_1_0?
  private static boolean show_statement_1_1_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement_1_1_1")) return false;
    // The result is ignored, so SHOW TABLES without a schema is complete.
    show_statement_1_1_1_0(builder, depth + 1);
    return true;
  }

  // FROM schema_ref
  private static boolean show_statement_1_1_1_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement_1_1_1_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    result = consumeToken(builder, H2Types.H2_FROM);
    pinned = result; // pin = 1
    // Once FROM is read the schema reference is required; if it is missing, FROM stays in the tree
    // with an error instead of being undone.
    result = result && parseReference(builder, depth + 1, SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // COLUMNS FROM ^ table_ref show_statement_1_2_3?
  private static boolean show_statement_1_2(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement_1_2")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    // COLUMNS and FROM form one pinned step, the ^ in the grammar comment; a table reference must
    // follow, and its absence is recorded while the optional schema suffix is still tried.
    result = consumeTokens(builder, 1, H2_COLUMNS, H2_FROM);
    pinned = result; // pin = 1
    result = result && report_error_(builder, parseReference(builder, depth + 1, SQL_TABLE_REFERENCE));
    // The trailing FROM schema_ref is tried even when the table reference failed, since pinned
    // comes first in the chain; in SHOW COLUMNS FROM t FROM s, the first FROM is taken by
    // consumeTokens and the second by show_statement_1_2_3_0.
    result = pinned && show_statement_1_2_3(builder, depth + 1) && result;
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // show_statement_1_2_3_0?
  private static boolean show_statement_1_2_3(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement_1_2_3")) return false;
    show_statement_1_2_3_0(builder, depth + 1);
    return true;
  }

  // FROM schema_ref
  private static boolean show_statement_1_2_3_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "show_statement_1_2_3_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0);
    result = consumeToken(builder, H2Types.H2_FROM);
    pinned = result; // pin = 1
    // Same shape as the TABLES suffix, but reached after a table reference; a FROM without a
    // schema is kept with an error.
    result = result && parseReference(builder, depth + 1, SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // SHUTDOWN (IMMEDIATELY | COMPACT | DEFRAG)?
  public static boolean shutdown_statement(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "shutdown_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_SHUTDOWN)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, depth, 0, H2Types.H2_SHUTDOWN_STATEMENT, null);
    result = consumeToken(builder, H2_SHUTDOWN);
    pinned = result; // pin = 1
    // The mode keyword is optional, so SHUTDOWN alone completes the statement.
    result = result && shutdown_statement_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, depth, marker, result, pinned, null);
    return result || pinned;
  }

  // (IMMEDIATELY | COMPACT | DEFRAG)?
  private static boolean shutdown_statement_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "shutdown_statement_1")) return false;
    // The result is ignored; a word other than the three modes is simply left unconsumed.
    shutdown_statement_1_0(builder, depth + 1);
    return true;
  }

  // IMMEDIATELY | COMPACT | DEFRAG
  private static boolean shutdown_statement_1_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "shutdown_statement_1_0")) return false;
    boolean result = false;
    // Three distinct single tokens, so neither a pre-check nor a marker is needed.
    result = consumeToken(builder, H2Types.H2_IMMEDIATELY);
    if (!result) result = consumeToken(builder, H2Types.H2_COMPACT);
    if (!result) result = consumeToken(builder, H2Types.H2_DEFRAG);
    return result;
  }

  // ALLOW_LITERALS (NONE | ALL | NUMBERS)
  // | AUTOCOMMIT (TRUE | ON | FALSE | OFF)
  // | CACHE_SIZE number
  // | BINARY_COLLATION (UNSIGNED | SIGNED)
  // | CLUSTER string
  // | COMPRESS_LOB (NO | LZF | DEFLATE)
  // | [DATABASE] COLLATION (OFF | identifier (STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL))?)
  // | DATABASE_EVENT_LISTENER string
  // | DB_CLOSE_DELAY number
  // | DEFAULT_LOCK_TIMEOUT number
  // | DEFAULT_TABLE_TYPE (MEMORY | CACHED)
  // | EXCLUSIVE ("0" | "1" | "2")
  // | IGNORECASE (TRUE | FALSE)
  // | JAVA_OBJECT_SERIALIZER (NULL | string)
  // | LOG number
  // | LOCK_MODE number
  // | LOCK_TIMEOUT number
  // | MAX_LENGTH_INPLACE_LOB number
  // | MAX_LOG_SIZE number
  // | MAX_MEMORY_ROWS number
  // | MAX_MEMORY_UNDO number
  // | MAX_OPERATION_MEMORY number
  // | MODE (REGULAR | DB2 | DERBY | HSQLDB | MSSQLSERVER | MYSQL | ORACLE | POSTGRESQL)
  // | MULTI_THREADED ("0" | "1")
  // | OPTIMIZE_REUSE_RESULTS ("0" | "1")
  // | password_clause
  // | QUERY_STATISTICS (TRUE | FALSE)
  // | QUERY_TIMEOUT number
  // | REFERENTIAL_INTEGRITY (TRUE | FALSE)
  // | RETENTION_TIME number
  // | salt_hash_clause
  // | SCHEMA_SEARCH_PATH comma_list<schema_ref>
  // | SCHEMA schema_ref
  // | THROTTLE number
  // | (TRACE_LEVEL_FILE | TRACE_LEVEL_SYSTEM_OUT) number
  // | TRACE_MAX_FILE_SIZE number
  // | UNDO_LOG number
  // | WRITE_DELAY number
  // | value_expression LOCK_TIMEOUT number
  static boolean system_set(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set")) return false;
    // Nothing in system_set is pinned: each branch either matches completely or restores the
    // position, so a partial match such as CACHE_SIZE followed by a non-number does not block
    // later branches or set_at_assignment.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The 39 alternatives are tried strictly in order and the first success wins; each failing
    // branch is undone by its own marker before the next one starts.
    boolean result = system_set_0(builder, depth + 1);
    if (!result) result = system_set_1(builder, depth + 1);
    if (!result) result = system_set_2(builder, depth + 1);
    if (!result) result = system_set_3(builder, depth + 1);
    if (!result) result = system_set_4(builder, depth + 1);
    if (!result) result = system_set_5(builder, depth + 1);
    if (!result) result = system_set_6(builder, depth + 1);
    if (!result) result = system_set_7(builder, depth + 1);
    if (!result) result = system_set_8(builder, depth + 1);
    if (!result) result = system_set_9(builder, depth + 1);
    if (!result) result = system_set_10(builder, depth + 1);
    if (!result) result = system_set_11(builder, depth + 1);
    if (!result) result = system_set_12(builder, depth + 1);
    if (!result) result = system_set_13(builder, depth + 1);
    if (!result) result = system_set_14(builder, depth + 1);
    if (!result) result = system_set_15(builder, depth + 1);
    if (!result) result = system_set_16(builder, depth + 1);
    if (!result) result = system_set_17(builder, depth + 1);
    if (!result) result = system_set_18(builder, depth + 1);
    if (!result) result = system_set_19(builder, depth + 1);
    if (!result) result = system_set_20(builder, depth + 1);
    if (!result) result = system_set_21(builder, depth + 1);
    if (!result) result = system_set_22(builder, depth + 1);
    if (!result) result = system_set_23(builder, depth + 1);
    if (!result) result = system_set_24(builder, depth + 1);
    // This external rule fills position 25 of the numbered alternatives, so the private helpers
    // skip that index; salt_hash_clause fills position 30 the same way.
    if (!result) result = H2DdlParsing.password_clause(builder, depth + 1);
    if (!result) result = system_set_26(builder, depth + 1);
    if (!result) result = system_set_27(builder, depth + 1);
    if (!result) result = system_set_28(builder, depth + 1);
    if (!result) result = system_set_29(builder, depth + 1);
    if (!result) result = H2DdlParsing.salt_hash_clause(builder, depth + 1);
    // SCHEMA_SEARCH_PATH comes before SCHEMA; they are different tokens, and both branches end by
    // calling convertToUseStatement.
    if (!result) result = system_set_31(builder, depth + 1);
    if (!result) result = system_set_32(builder, depth + 1);
    if (!result) result = system_set_33(builder, depth + 1);
    if (!result) result = system_set_34(builder, depth + 1);
    if (!result) result = system_set_35(builder, depth + 1);
    if (!result) result = system_set_36(builder, depth + 1);
    if (!result) result = system_set_37(builder, depth + 1);
    // The only branch that starts with an expression comes last, so it is reached only after every
    // keyword-led option has failed.
    if (!result) result = system_set_38(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // ALLOW_LITERALS (NONE | ALL | NUMBERS)
  private static boolean system_set_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_0")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The result starts from the keyword; if no valid value follows ALLOW_LITERALS, the section's
    // marker undoes the keyword.
    boolean result = consumeToken(builder, H2Types.H2_ALLOW_LITERALS);
    result = result && system_set_0_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // NONE | ALL | NUMBERS
  private static boolean system_set_0_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_0_1")) return false;
    boolean result = false;
    // ALL here is the same H2_ALL token that privilege accepts; the rule being run decides how it
    // is read.
    result = consumeToken(builder, H2Types.H2_NONE);
    if (!result) result = consumeToken(builder, H2Types.H2_ALL);
    if (!result) result = consumeToken(builder, H2Types.H2_NUMBERS);
    return result;
  }

  // AUTOCOMMIT (TRUE | ON | FALSE | OFF)
  private static boolean system_set_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_1")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_AUTOCOMMIT);
    result = result && system_set_1_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TRUE | ON | FALSE | OFF
  private static boolean system_set_1_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_1_1")) return false;
    boolean result = false;
    // ON and OFF are accepted as alternatives to TRUE and FALSE only in this setting; IGNORECASE,
    // QUERY_STATISTICS and REFERENTIAL_INTEGRITY take just TRUE or FALSE.
    result = consumeToken(builder, H2Types.H2_TRUE);
    if (!result) result = consumeToken(builder, H2Types.H2_ON);
    if (!result) result = consumeToken(builder, H2Types.H2_FALSE);
    if (!result) result = consumeToken(builder, H2Types.H2_OFF);
    return result;
  }

  // CACHE_SIZE number
  private static boolean system_set_2(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_2")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_CACHE_SIZE);
    // parseNumber is the numeric helper shared by every keyword-then-number setting in this list;
    // without a number the marker rolls back and CACHE_SIZE is left for later branches.
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // BINARY_COLLATION (UNSIGNED | SIGNED)
  private static boolean system_set_3(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_3")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_BINARY_COLLATION);
    result = result && system_set_3_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // UNSIGNED | SIGNED
  private static boolean system_set_3_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_3_1")) return false;
    boolean result = false;
    // UNSIGNED is tried before SIGNED; they are separate tokens, so either order gives the same
    // result.
    result = consumeToken(builder, H2Types.H2_UNSIGNED);
    if (!result) result = consumeToken(builder, H2Types.H2_SIGNED);
    return result;
  }

  // CLUSTER string
  private static boolean system_set_4(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_4")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_CLUSTER);
    // The argument goes through parseString, as with DATABASE_EVENT_LISTENER and the string form
    // of JAVA_OBJECT_SERIALIZER.
    result = result && parseString(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // COMPRESS_LOB (NO | LZF | DEFLATE)
  private static boolean system_set_5(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_5")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_COMPRESS_LOB);
    result = result && system_set_5_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // NO | LZF | DEFLATE
  private static boolean system_set_5_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_5_1")) return false;
    boolean result = false;
    // NO is one of the accepted values here; LZF and DEFLATE are shared with script_compression_1.
    result = consumeToken(builder, H2Types.H2_NO);
    if (!result) result = consumeToken(builder, H2Types.H2_LZF);
    if (!result) result = consumeToken(builder, H2Types.H2_DEFLATE);
    return result;
  }

  // [DATABASE] COLLATION (OFF | identifier (STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL))?)
  private static boolean system_set_6(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_6")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // system_set_6_0 always succeeds, so success depends on COLLATION after an optional DATABASE;
    // DATABASE COLLATION OFF and COLLATION OFF parse the same way.
    boolean result = system_set_6_0(builder, depth + 1);
    result = result && consumeToken(builder, H2_COLLATION);
    result = result && system_set_6_2(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // [DATABASE]
  private static boolean system_set_6_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_6_0")) return false;
    consumeToken(builder, H2Types.H2_DATABASE);
    return true;
  }

  // OFF | identifier (STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL))?
  private static boolean system_set_6_2(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_6_2")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // OFF is tested before the identifier, so COLLATION OFF is read as the OFF keyword rather than
    // as a collation name.
    result = consumeToken(builder, H2_OFF);
    if (!result) result = system_set_6_2_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // identifier (STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL))?
  private static boolean system_set_6_2_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_6_2_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The collation name is read with parseIdentifier, then an optional STRENGTH part; a STRENGTH
    // with a bad level is dropped by its own marker while the identifier stays.
    result = parseIdentifier(builder, depth + 1);
    result = result && system_set_6_2_1_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // (STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL))?
  private static boolean system_set_6_2_1_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_6_2_1_1")) return false;
    // The result is ignored, so a bare identifier is a complete collation setting.
    system_set_6_2_1_1_0(builder, depth + 1);
    return true;
  }

  // STRENGTH (PRIMARY | SECONDARY | TERTIARY | IDENTICAL)
  private static boolean system_set_6_2_1_1_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_6_2_1_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Unpinned: STRENGTH with no valid level fails here and is rolled back, leaving STRENGTH
    // unconsumed and the setting ending after the identifier.
    result = consumeToken(builder, H2Types.H2_STRENGTH);
    result = result && system_set_6_2_1_1_0_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // PRIMARY | SECONDARY | TERTIARY | IDENTICAL
  private static boolean system_set_6_2_1_1_0_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_6_2_1_1_0_1")) return false;
    boolean result = false;
    // Exactly one of the four strength levels must follow STRENGTH; each is a single token, so no
    // marker is needed.
    result = consumeToken(builder, H2_PRIMARY);
    if (!result) result = consumeToken(builder, H2Types.H2_SECONDARY);
    if (!result) result = consumeToken(builder, H2Types.H2_TERTIARY);
    if (!result) result = consumeToken(builder, H2Types.H2_IDENTICAL);
    return result;
  }

  // DATABASE_EVENT_LISTENER string
  private static boolean system_set_7(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_7")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_DATABASE_EVENT_LISTENER);
    // Takes one string argument through parseString; a missing string undoes the keyword as well.
    result = result && parseString(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // DB_CLOSE_DELAY number
  private static boolean system_set_8(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_8")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_DB_CLOSE_DELAY);
    // No range check is made here; whatever parseNumber accepts is taken as the delay value.
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // DEFAULT_LOCK_TIMEOUT number
  private static boolean system_set_9(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_9")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Distinct from LOCK_TIMEOUT in system_set_16 and from the expression form in system_set_38,
    // which also ends in LOCK_TIMEOUT and a number.
    boolean result = consumeToken(builder, H2Types.H2_DEFAULT_LOCK_TIMEOUT);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // DEFAULT_TABLE_TYPE (MEMORY | CACHED)
  private static boolean system_set_10(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_10")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_DEFAULT_TABLE_TYPE);
    result = result && system_set_10_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // MEMORY | CACHED
  private static boolean system_set_10_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_10_1")) return false;
    boolean result = false;
    // MEMORY is tried before CACHED; both are plain tokens.
    result = consumeToken(builder, H2Types.H2_MEMORY);
    if (!result) result = consumeToken(builder, H2Types.H2_CACHED);
    return result;
  }

  // EXCLUSIVE ("0" | "1" | "2")
  private static boolean system_set_11(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_11")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_EXCLUSIVE);
    result = result && system_set_11_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // "0" | "1" | "2"
  private static boolean system_set_11_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_11_1")) return false;
    boolean result = false;
    // Values are matched by token text rather than element type, so only the digits 0, 1 or 2
    // pass; a value such as 3 makes the branch fail and roll back EXCLUSIVE.
    result = consumeToken(builder, "0");
    if (!result) result = consumeToken(builder, "1");
    if (!result) result = consumeToken(builder, "2");
    return result;
  }

  // IGNORECASE (TRUE | FALSE)
  private static boolean system_set_12(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_12")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Boolean setting with only TRUE or FALSE; ON and OFF fail here and undo IGNORECASE.
    boolean result = consumeToken(builder, H2_IGNORECASE);
    result = result && system_set_12_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TRUE | FALSE
  private static boolean system_set_12_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_12_1")) return false;
    boolean result = false;
    result = consumeToken(builder, H2Types.H2_TRUE);
    if (!result) result = consumeToken(builder, H2Types.H2_FALSE);
    return result;
  }

  // JAVA_OBJECT_SERIALIZER (NULL | string)
  private static boolean system_set_13(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_13")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_JAVA_OBJECT_SERIALIZER);
    result = result && system_set_13_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // NULL | string
  private static boolean system_set_13_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_13_1")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // NULL is checked as a keyword first, then a string; this alternation has its own marker,
    // which restores the position if neither matches.
    boolean result = consumeToken(builder, H2Types.H2_NULL);
    if (!result) result = parseString(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // LOG number
  private static boolean system_set_14(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_14")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_LOG);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // LOCK_MODE number
  private static boolean system_set_15(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_15")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Same keyword-then-number shape; placed before LOCK_TIMEOUT, but the two are separate tokens
    // and never compete.
    boolean result = consumeToken(builder, H2Types.H2_LOCK_MODE);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // LOCK_TIMEOUT number
  private static boolean system_set_16(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_16")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Requires LOCK_TIMEOUT right after SET; an expression before LOCK_TIMEOUT is handled only by
    // the last branch.
    boolean result = consumeToken(builder, H2Types.H2_LOCK_TIMEOUT);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // MAX_LENGTH_INPLACE_LOB number
  private static boolean system_set_17(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_17")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The remaining numeric settings work alike: a missing or non-numeric value rolls back the
    // keyword and lets later branches try.
    boolean result = consumeToken(builder, H2Types.H2_MAX_LENGTH_INPLACE_LOB);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // MAX_LOG_SIZE number
  private static boolean system_set_18(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_18")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_MAX_LOG_SIZE);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // MAX_MEMORY_ROWS number
  private static boolean system_set_19(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_19")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_MAX_MEMORY_ROWS);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // MAX_MEMORY_UNDO number
  private static boolean system_set_20(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_20")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_MAX_MEMORY_UNDO);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // MAX_OPERATION_MEMORY number
  private static boolean system_set_21(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_21")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_MAX_OPERATION_MEMORY);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // MODE (REGULAR | DB2 | DERBY | HSQLDB | MSSQLSERVER | MYSQL | ORACLE | POSTGRESQL)
  private static boolean system_set_22(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_22")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Exactly one of eight mode keywords must follow; an unknown mode name fails the branch, and
    // the marker then undoes MODE.
    boolean result = consumeToken(builder, H2Types.H2_MODE);
    result = result && system_set_22_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // REGULAR | DB2 | DERBY | HSQLDB | MSSQLSERVER | MYSQL | ORACLE | POSTGRESQL
  private static boolean system_set_22_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_22_1")) return false;
    boolean result = false;
    result = consumeToken(builder, H2Types.H2_REGULAR);
    if (!result) result = consumeToken(builder, H2Types.H2_DB2);
    if (!result) result = consumeToken(builder, H2Types.H2_DERBY);
    if (!result) result = consumeToken(builder, H2Types.H2_HSQLDB);
    if (!result) result = consumeToken(builder, H2Types.H2_MSSQLSERVER);
    if (!result) result = consumeToken(builder, H2Types.H2_MYSQL);
    if (!result) result = consumeToken(builder, H2Types.H2_ORACLE);
    if (!result) result = consumeToken(builder, H2Types.H2_POSTGRESQL);
    return result;
  }

  // MULTI_THREADED ("0" | "1")
  private static boolean system_set_23(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_23")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_MULTI_THREADED);
    result = result && system_set_23_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // "0" | "1"
  private static boolean system_set_23_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_23_1")) return false;
    boolean result = false;
    // Text matching again: only 0 and 1 are accepted, one value fewer than EXCLUSIVE allows.
    result = consumeToken(builder, "0");
    if (!result) result = consumeToken(builder, "1");
    return result;
  }

  // OPTIMIZE_REUSE_RESULTS ("0" | "1")
  private static boolean system_set_24(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_24")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_OPTIMIZE_REUSE_RESULTS);
    result = result && system_set_24_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // "0" | "1"
  private static boolean system_set_24_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_24_1")) return false;
    boolean result = false;
    // Same two-value text match as MULTI_THREADED; 2 or any other number fails the branch.
    result = consumeToken(builder, "0");
    if (!result) result = consumeToken(builder, "1");
    return result;
  }

  // QUERY_STATISTICS (TRUE | FALSE)
  private static boolean system_set_26(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_26")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_QUERY_STATISTICS);
    result = result && system_set_26_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TRUE | FALSE
  private static boolean system_set_26_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_26_1")) return false;
    boolean result = false;
    // TRUE or FALSE only; ON and OFF are left to AUTOCOMMIT.
    result = consumeToken(builder, H2Types.H2_TRUE);
    if (!result) result = consumeToken(builder, H2Types.H2_FALSE);
    return result;
  }

  // QUERY_TIMEOUT number
  private static boolean system_set_27(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_27")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_QUERY_TIMEOUT);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // REFERENTIAL_INTEGRITY (TRUE | FALSE)
  private static boolean system_set_28(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_28")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_REFERENTIAL_INTEGRITY);
    // Another TRUE or FALSE setting; its value helper is a separate copy of the same two-token
    // alternation.
    result = result && system_set_28_1(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TRUE | FALSE
  private static boolean system_set_28_1(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_28_1")) return false;
    boolean result = false;
    result = consumeToken(builder, H2Types.H2_TRUE);
    if (!result) result = consumeToken(builder, H2Types.H2_FALSE);
    return result;
  }

  // RETENTION_TIME number
  private static boolean system_set_29(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_29")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_RETENTION_TIME);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // SCHEMA_SEARCH_PATH comma_list<schema_ref>
  private static boolean system_set_31(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_31")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_SCHEMA_SEARCH_PATH);
    // The schema list reuses schema_ref_parser_, so each entry becomes an SQL_SCHEMA_REFERENCE,
    // just as in SCRIPT SCHEMA lists.
    result = result && H2GeneratedParser.comma_list(builder, depth + 1, H2OtherParsing.schema_ref_parser_);
    // convertToUseStatement runs only after the whole list parsed, and its result is part of the
    // branch result, so if it returns false the marker rolls back the keyword and the list as
    // well.
    result = result && convertToUseStatement(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // SCHEMA schema_ref
  private static boolean system_set_32(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_32")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_SCHEMA);
    result = result && parseReference(builder, depth + 1, SQL_SCHEMA_REFERENCE);
    // As with the search path, convertToUseStatement is called last, and a false result from it
    // undoes SCHEMA and the reference.
    result = result && convertToUseStatement(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // THROTTLE number
  private static boolean system_set_33(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_33")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_THROTTLE);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // (TRACE_LEVEL_FILE | TRACE_LEVEL_SYSTEM_OUT) number
  private static boolean system_set_34(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_34")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Either trace keyword is accepted before the same numeric argument; system_set_34_0 is a
    // plain token alternation without its own marker.
    boolean result = system_set_34_0(builder, depth + 1);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // TRACE_LEVEL_FILE | TRACE_LEVEL_SYSTEM_OUT
  private static boolean system_set_34_0(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_34_0")) return false;
    boolean result = false;
    result = consumeToken(builder, H2Types.H2_TRACE_LEVEL_FILE);
    if (!result) result = consumeToken(builder, H2Types.H2_TRACE_LEVEL_SYSTEM_OUT);
    return result;
  }

  // TRACE_MAX_FILE_SIZE number
  private static boolean system_set_35(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_35")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_TRACE_MAX_FILE_SIZE);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // UNDO_LOG number
  private static boolean system_set_36(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_36")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_UNDO_LOG);
    // Same keyword-then-number shape as the other numeric settings; a failure here still leaves
    // the expression-led branch to try.
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // WRITE_DELAY number
  private static boolean system_set_37(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_37")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    boolean result = consumeToken(builder, H2Types.H2_WRITE_DELAY);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // value_expression LOCK_TIMEOUT number
  private static boolean system_set_38(PsiBuilder builder, int depth) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, depth, "system_set_38")) return false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // The expression is parsed first, so this branch can consume tokens before finding that
    // LOCK_TIMEOUT is absent; the marker then restores the position so set_at_assignment can try
    // from the token after SET.
    boolean result = H2ExpressionParsing.value_expression(builder, depth + 1);
    // LOCK_TIMEOUT here is the same token as in system_set_16, which is reached earlier but only
    // matches when LOCK_TIMEOUT comes right after SET.
    result = result && consumeToken(builder, H2Types.H2_LOCK_TIMEOUT);
    result = result && parseNumber(builder, depth + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }
}
