package com.intellij.database.script

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.getCreateStmt
import com.intellij.database.util.BasicPaths
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlFile
import com.intellij.sql.psi.SqlStatement

/** Where the parts of an object's source stand in its text. */
object DbSrcMigrationUtils {
  /**
   * The range of [src]'s text that is the object's compact definition, found in the source as [parse]
   * parses it: a view's query, else the statement inside the create statement (a routine's body);
   * null where the source doesn't parse into a create statement holding one.
   */
  fun findCompactDefinitionRange(project: Project, dbms: Dbms, path: BasicPaths, src: CompositeText, parse: () -> SqlFile?): TextRange? {
    val file = parse() ?: return null
    val statement = getCreateStmt(file) ?: return null
    // A view gives its query expression; any other create statement gives its first child
    // statement.
    val part = when (statement) {
      is SqlCreateViewStatement -> statement.queryExpression
      else -> PsiTreeUtil.getChildOfType(statement, SqlStatement::class.java)
    } ?: return null
    // The range is in the parsed file; it is kept only where it fits inside src's text.
    return part.textRange.takeIf { it.endOffset <= src.text.length }
  }
}
