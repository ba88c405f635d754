/*
 * Parses two Sybase ASE schema statements: ALTER TABLE, whose instructions add MODIFY and REPLACE
 * before falling back to SQL Server's, and ALTER LOGIN … MODIFY FULLNAME. ddl_statement tries
 * ALTER TABLE first, and once a rule passes its pin it keeps its node and reports what is missing
 * as errors.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.mssql.MsDdlParsing;
import com.intellij.sql.dialects.mssql.MsElementTypes;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/** The Sybase ASE schema statements that SQL Server's rules lack: ALTER TABLE's MODIFY and REPLACE, ALTER LOGIN. */
public class AseDdlParsing {
  // alter_table_statement | alter_login_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    return alter_table_statement(b, l + 1) || alter_login_statement(b, l + 1);
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref alter_instruction
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // Only looks ahead, so other ALTER forms stay untouched for the next rules; the SQL-92 rule
    // parses ALTER TABLE table_ref and calls alter_instruction for what follows.
    if (!nextTokenIs(b, ASE_ALTER) || b.lookAhead(1) != ASE_TABLE) return false;
    return Sql92DdlParsing.alter_table_statement(b, l, AseDdlParsing::alter_instruction);
  }

  // MODIFY column_ref type_element [ NULL | NOT NULL ] | REPLACE column_ref DEFAULT value_expression
  // | <<SQL Server's alter instruction>>
  static boolean alter_instruction(PsiBuilder b, int l) {
    // An instruction that starts with neither MODIFY nor REPLACE goes wholly to SQL Server's rule,
    // at the same level.
    if (!nextTokenIsFast(b, ASE_MODIFY, ASE_REPLACE)) return MsDdlParsing.alter_instruction(b, l);
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_INSTRUCTION, "<alter instruction>");
    boolean modify = consumeToken(b, ASE_MODIFY);
    r = modify || consumeToken(b, ASE_REPLACE);
    // Pinned at the keyword: "MODIFY c" with no type still returns true, keeping the instruction
    // node and reporting the missing type.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && (modify ? MsDdlParsing.column_type(b, l + 1) : Sql92DdlParsing.default_constraint_definition(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER LOGIN login_ref MODIFY FULLNAME ( string | NULL )
  public static boolean alter_login_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, ASE_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ASE_ALTER_LOGIN_STATEMENT, null);
    // ALTER without LOGIN after it leaves r and p false, so exit_section_ rolls the ALTER back and
    // the rule returns false.
    r = consumeToken(b, ASE_ALTER) && consumeWord(b, "LOGIN");
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, MsElementTypes.Extra.MSSQL_LOGIN_REFERENCE);
    r = r && consumeToken(b, ASE_MODIFY) && consumeWord(b, "FULLNAME") && (consumeToken(b, ASE_NULL) || parseStringLiteral(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
