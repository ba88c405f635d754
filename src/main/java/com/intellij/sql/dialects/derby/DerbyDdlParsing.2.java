package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

public class DerbyDdlParsing {

  public static boolean authorization_clause(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "authorization_clause")) return false;
    // Quick exit before opening a marker when AUTHORIZATION is not next.
    if(!nextTokenIs(builder, DERBY_AUTHORIZATION)) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_AUTHORIZATION_CLAUSE, null);
    boolean result = consumeToken(builder, DERBY_AUTHORIZATION);
    boolean pinned = result;
    // Pinned after AUTHORIZATION, so a missing user reference still produces the clause node with
    // an error.
    result = result && parseReference(builder, level+1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  public static boolean check_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "check_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CHECK, DERBY_CONSTRAINT)) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_CHECK_CONSTRAINT_DEFINITION, "<constraint>");
    // constraint_name is optional and always returns true, so this only consumes a leading
    // CONSTRAINT name if present.
    boolean result = constraint_name(builder, level + 1);
    // Pin index 1: committed as soon as CHECK matches. A missing ( is then reported as an error
    // here.
    result = result && consumeTokens(builder, 1, DERBY_CHECK, DERBY_LEFT_PAREN);
    boolean pinned = result;
    result = result && report_error_(builder, DerbyExpressionParsing.value_expression(builder, level + 1));
    // Runs whenever the prefix pinned, even if the expression failed, so a closing paren is still
    // consumed and the error stays inside this node.
    result = pinned && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    // Once CHECK ( is consumed the rule reports success even with errors, so the caller does not
    // try other constraint alternatives.
    return result || pinned;
  }

  static boolean clob(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "clob")) return false;
    if(!nextTokenIs(builder, "", DERBY_CHARACTER, DERBY_CLOB)) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_CLOB);
    // Pin 0: all three words are needed, and a partial CHARACTER LARGE is rolled back.
    if (!result) result = parseTokens(builder, 0, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    exit_section_(builder, marker, null, result);
    return result;
  }

  public static boolean column_alias_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_alias_definition")) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _COLLAPSE_, DERBY_COLUMN_ALIAS_DEFINITION, "<column alias definition>");
    boolean result = parseIdentifier(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  public static boolean column_alias_list(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_alias_list")) return false;
    // Quick exit unless the list starts with (.
    if(!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker marker = enter_section_(builder);
    boolean result = DerbyGeneratedParser.p_list(builder, level + 1, DerbyDdlParsing::column_alias_definition);
    exit_section_(builder, marker, DERBY_COLUMN_ALIAS_LIST, result);
    return result;
  }

  static boolean column_constraint(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_constraint")) return false;
    // Every alternative starts with the optional constraint_name and pins only on its own keyword.
    // With CONSTRAINT c UNIQUE, the NOT NULL and CHECK attempts fail unpinned and roll back, so
    // the next alternative re-reads CONSTRAINT c from the start.
    boolean result = column_not_null_constraint_definition(builder, level + 1);
    if (!result) result = check_constraint_definition(builder, level + 1);
    if (!result) result = column_unique_constraint_definition(builder, level + 1);
    if (!result) result = column_primary_key_definition(builder, level + 1);
    if (!result) result = column_foreign_key_definition(builder, level + 1);
    return result;
  }

  public static boolean column_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition")) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_DEFINITION, "<column definition>");
    // No pin: if the name or the rest fails, the whole column definition is rolled back.
    boolean result = parseIdentifier(builder, level + 1);
    result = result && column_definition_1(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // column_definition_1_0 | column_definition_1_1
  private static boolean column_definition_1(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition_1")) return false;
    Marker marker = enter_section_(builder);
    // column_definition_1_1 always succeeds, because both of its parts are optional, so it must
    // stay last or this branch would never be tried.
    boolean result = column_definition_1_0(builder, level + 1);
    if (!result) result = column_definition_1_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // column_option+
  private static boolean column_definition_1_0(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition_1_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = column_option(builder, level + 1);
    while (result) {
      int pos = current_position_(builder);
      // Stops the loop if column_option succeeded without advancing, which would otherwise repeat
      // forever on the same token.
      if (!column_option(builder, level + 1) || !empty_element_parsed_guard_(builder, "column_definition_1_0", pos)) break;
    }
    exit_section_(builder, marker, null, result);
    return result;
  }

  // type_element? column_option*
  private static boolean column_definition_1_1(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition_1_1")) return false;
    Marker marker = enter_section_(builder);
    boolean result = column_definition_1_1_0(builder, level + 1);
    result = result && column_definition_1_1_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // type_element?
  private static boolean column_definition_1_1_0(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition_1_1_0")) return false ;
    // Result ignored: the type is optional, so a column may carry options only, or nothing after
    // its name.
    type_element(builder, level + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition_1_1_1")) return false ;
    int alias;
    // The position is taken before each attempt so the guard can detect an option that matched
    // nothing.
    do {
      alias = current_position_(builder);
    } while(column_option(builder, level+1) && empty_element_parsed_guard_(builder, "column_definition_1_1_1", alias));
    return true;
  }

  public static boolean column_foreign_key_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_foreign_key_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_REFERENCES)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_FOREIGN_KEY_DEFINITION, "<constraint>");
    // No pin anywhere: the references clause and options must all succeed, or the whole
    // definition, including any CONSTRAINT name, is rolled back.
    boolean result = constraint_name(builder, level + 1);
    result = result && foreign_key_references_clause(builder, level + 1);
    result = result && foreign_key_options(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  public static boolean column_generated_as_identity_clause(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause")) return false;
    if(!nextTokenIs(builder, DERBY_GENERATED)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_GENERATED_AS_IDENTITY_CLAUSE, null);
    boolean result = consumeToken(builder, DERBY_GENERATED);
    boolean pinned = result;
    result = result && report_error_(builder, column_generated_as_identity_clause_1(builder, level + 1));
    // Keeps going after an earlier failure as long as GENERATED was consumed, so AS IDENTITY and
    // the parenthesised options still get parsed and reported.
    result = pinned && report_error_(builder, consumeTokens(builder, -1, DERBY_AS, DERBY_IDENTITY)) && result;
    result = pinned && column_generated_as_identity_clause_4(builder, level + 1) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // ALWAYS | BY DEFAULT
  private static boolean column_generated_as_identity_clause_1(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_1")) return false ;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_ALWAYS);
    if (!result) result = parseTokens(builder, 1, DERBY_BY, DERBY_DEFAULT);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /**
   * Optional tail: the START WITH group's result is ignored, so this step always succeeds unless
   * the recursion guard trips.
   */
  private static boolean column_generated_as_identity_clause_4(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4")) return false ;
    column_generated_as_identity_clause_4_0(builder, level + 1);
    return true;
  }

  // ( START WITH <number> [, INCREMENT BY <number>] )
  private static boolean column_generated_as_identity_clause_4_0(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4_0")) return false ;
    Marker marker = enter_section_(builder, level, _NONE_);
    // Pinned after (: a parenthesis here commits to the START WITH form, and later gaps become
    // errors rather than a rollback.
    boolean result = consumeTokens(builder, 1, DERBY_LEFT_PAREN, DERBY_START, DERBY_WITH);
    boolean pinned = result;
    result = result && report_error_(builder, parseNumber(builder, level + 1));
    // Optional INCREMENT part; it returns true even when absent, so only its own errors affect
    // result.
    result = pinned && report_error_(builder, column_generated_as_identity_clause_4_0_4(builder, level + 1)) && result;
    result = pinned && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [, INCREMENT BY <number>]
  private static boolean column_generated_as_identity_clause_4_0_4(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4_0_4")) return false ;
    column_generated_as_identity_clause_4_0_4_0(builder, level + 1);
    return true;
  }

  // , INCREMENT BY <number>
  private static boolean column_generated_as_identity_clause_4_0_4_0(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4_0_4_0")) return false ;
    Marker marker = enter_section_(builder, level, _NONE_);
    // The comma pins: ", INCREMENT" with a missing BY or number stays in this node as an error.
    boolean result = consumeTokens(builder, 1, DERBY_COMMA, DERBY_INCREMENT, DERBY_BY);
    boolean pinned = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  public static boolean column_generated_clause(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_clause")) return false;
    if(!nextTokenIs(builder, DERBY_GENERATED)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_GENERATED_CLAUSE, null);
    // Pin 4: nothing is committed until GENERATED ALWAYS AS ( all match. For example, GENERATED BY
    // DEFAULT fails here and is rolled back.
    boolean result = consumeTokens(builder, 4, DERBY_GENERATED, DERBY_ALWAYS, DERBY_AS, DERBY_LEFT_PAREN);
    boolean pinned = result;
    result = result && report_error_(builder, DerbyExpressionParsing.value_expression(builder, level + 1));
    result = pinned && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_not_null_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_NOT)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    // Pinned after NOT, so NOT without NULL yields an error node instead of trying the next
    // constraint kind.
    result = result && consumeTokens(builder, 1, DERBY_NOT, DERBY_NULL);
    boolean pinned = result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_nullable_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_NULL)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    result = result && consumeToken(builder, DERBY_NULL);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  static boolean column_option(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_option")) return false;
    Marker marker = enter_section_(builder);
    // Order matters: this alternative pins only after all four tokens GENERATED ALWAYS AS (, so
    // GENERATED ALWAYS AS IDENTITY fails here without pinning, is rolled back and falls through to
    // the identity clause. Swapped, the identity clause would pin on GENERATED alone and claim the
    // expression form with errors.
    boolean result = column_generated_clause(builder, level + 1);
    if (!result) result = column_generated_as_identity_clause(builder, level + 1);
    if (!result) result = column_constraint(builder, level + 1);
    if (!result) result = column_option_3(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // WITH? default_clause
  private static boolean column_option_3(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_option_3")) return false ;
    Marker marker = enter_section_(builder);
    boolean result = column_option_3_0(builder, level + 1);
    result = result && default_clause(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // WITH?
  private static boolean column_option_3_0(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_option_3_0")) return false ;
    // Optional WITH before the default clause, so both WITH DEFAULT and DEFAULT are accepted.
    consumeToken(builder, DERBY_WITH);
    return true;
  }

  public static boolean column_primary_key_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_primary_key_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_PRIMARY)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_PRIMARY_KEY_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    result = result && consumeTokens(builder, 1, DERBY_PRIMARY, DERBY_KEY);
    boolean pinned = result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  public static boolean column_unique_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_unique_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_UNIQUE)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    // No pin: a CONSTRAINT name not followed by UNIQUE rolls back entirely.
    result = result && consumeToken(builder, DERBY_UNIQUE);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  static boolean constraint_name(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "constraint_name")) return false;
    // Always true, because the name prefix is optional. Its result is deliberately dropped.
    DerbyDdlParsing.constraint_name_0(builder, level + 1);
    return true;
  }

  // CONSTRAINT constraint_name_0_1, pinned after CONSTRAINT
  private static boolean constraint_name_0(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "constraint_name_0")) return false ;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_);
    boolean result = consumeToken(builder, DERBY_CONSTRAINT);
    boolean pinned = result;
    // CONSTRAINT pins, so a missing or rejected name is reported as an error while CONSTRAINT
    // stays consumed.
    result = result && constraint_name_0_1(builder, level + 1);
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // constraint_name_condition followed by a constraint reference
  private static boolean constraint_name_0_1(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "constraint_name_0_1")) return false ;
    PsiBuilder.Marker marker = enter_section_(builder);
    // The lookahead consumes nothing. The reference is parsed only where it allows, and "pinned"
    // here just carries the combined result.
    boolean pinned = constraint_name_condition(builder, level + 1);
    pinned = pinned && parseReference(builder, level+1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder, marker, null, pinned);
    return pinned;
  }

  // negative lookahead: succeeds only where constraint_name_condition_0 does not match
  static boolean constraint_name_condition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "constraint_name_condition")) return false ;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NOT_);
    // An _NOT_ section always restores the position, so the inner rule is only probed, never
    // consumed.
    boolean result = !constraint_name_condition_0(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

}
