package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.util.SearchPath
import com.intellij.openapi.project.Project
import com.intellij.psi.TokenType
import com.intellij.sql.dialects.base.SqlLexer
import com.intellij.sql.dialects.base.TokenClasses
import com.intellij.sql.dialects.oracle.OraTokens
import com.intellij.sql.dialects.oracle._OraLexer
import com.intellij.sql.psi.SqlCommonTokens
import com.intellij.sql.psi.SqlType

/** What a fragment the user asks to evaluate is. */
sealed class FragmentInfo

/** A scalar expression, of a known type where its outermost operator tells. */
class ScalarExpressionFragmentInfo(val type: SqlType?) : FragmentInfo()

/** A query: columns and rows. */
object ColumnFragmentInfo : FragmentInfo()

/** Statements to run. */
object CodeFlowFragmentInfo : FragmentInfo()

/** Nothing the debugger can evaluate. */
object UnknownFragmentInfo : FragmentInfo()

/** Tells the evaluator what a fragment is, by its tokens. */
class OraFragmentAnalyzer(private val project: Project, private val dataSource: LocalDataSource, private val searchPath: SearchPath?) {

  fun analyze(fragment: String): FragmentInfo {
    val words = tokens(fragment)
    // An empty or comment-only fragment is unknown.
    if (words.isEmpty()) return UnknownFragmentInfo
    val first = words.first()
    return when {
      // Checked before SELECT, so "SELECT 1 FROM dual;" ends in ';' and counts as code, not a
      // query.
      first in statementStarts || words.last() == ";" || ":=" in words -> CodeFlowFragmentInfo
      first == "SELECT" || first == "WITH" -> ColumnFragmentInfo
      else -> ScalarExpressionFragmentInfo(if (isCondition(words)) BooleanType else null)
    }
  }

  /** A condition has a comparison or a logical operator outside parentheses. */
  private fun isCondition(words: List<String>): Boolean {
    // Operators inside parentheses don't count: "f(a = b)" isn't a condition, "a = b" is.
    var depth = 0
    for (w in words) {
      when (w) {
        "(" -> depth++
        ")" -> depth--
        else -> if (depth == 0 && w in conditionWords) return true
      }
    }
    return false
  }

  private fun tokens(text: String): List<String> {
    val lexer = SqlLexer(TokenClasses(OraTokens::class.java), _OraLexer())
    lexer.start(text)
    val result = ArrayList<String>()
    while (lexer.tokenType != null) {
      val type = lexer.tokenType
      if (type != TokenType.WHITE_SPACE && type != SqlCommonTokens.SQL_LINE_COMMENT && type != SqlCommonTokens.SQL_BLOCK_COMMENT)
        // Words are upper-cased for matching against the sets, but string literals keep their
        // case.
        result.add(if (lexer.tokenText.startsWith("'")) lexer.tokenText else lexer.tokenText.uppercase())
      lexer.advance()
    }
    return result
  }

  private object BooleanType : SqlType {
    override fun getCategory(): SqlType.Category = SqlType.Category.BOOLEAN
  }

  private companion object {
    /**
     * NULL is here as the null statement, so an expression that begins with NULL counts as code
     * too.
     */
    val statementStarts = setOf("BEGIN", "DECLARE", "IF", "FOR", "WHILE", "LOOP", "NULL", "RAISE", "RETURN",
                                "INSERT", "UPDATE", "DELETE", "MERGE", "EXECUTE", "COMMIT", "ROLLBACK")
    val conditionWords = setOf("=", "<>", "!=", "^=", "<", ">", "<=", ">=", "AND", "OR", "NOT", "IS", "LIKE", "BETWEEN", "IN", "EXISTS")
  }
}
