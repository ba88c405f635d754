/*
 * Decides how a change to a PostgreSQL-family routine is scripted. At construction it computes
 * whether the routine must be dropped and recreated, and stores the answer as the recreate flag;
 * otherwise the definition change goes through produceCreateOrReplace. checkRecreate compares
 * configuration parameters, argument text with defaults stripped (via removeDefaults and
 * skipTillArgEnd), per-argument defaults and return types. checkAlterSignature separately reports
 * changes to the return argument or to argument defaults.
 */
package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.isAlteringArgs
import com.intellij.database.dialects.base.generator.producers.nextOrNull
import com.intellij.database.dialects.base.generator.producers.areEqual
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.model.DataType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.lexer.Lexer
import com.intellij.openapi.util.Comparing
import com.intellij.sql.psi.SqlCommonKeywords.SQL_DEFAULT
import com.intellij.sql.psi.SqlCommonTokens.SQL_COMMA
import com.intellij.sql.psi.SqlCommonTokens.SQL_LEFT_PAREN
import com.intellij.sql.psi.SqlCommonTokens.SQL_OP_EQ
import com.intellij.sql.psi.SqlCommonTokens.SQL_RIGHT_PAREN
import gnu.trove.THashSet

open class PgBaseAlterRoutine<T : PgBaseRoutine>(context: ScriptingContext, elements: ElementAlteration<out T>)
  : AlterRoutine<T>(context, elements) {

  init {
    // The flag is computed once, when the producer is built, so element and to must already
    // describe the old and the new routine.
    flags.add(RECREATE_FLAG_ID, checkRecreate())
  }

  override fun produceAlterDefinition() {
    produceCreateOrReplace(false)
  }

  protected fun eqElements(before: List<String>, after: List<String>): Boolean {
    if (before.size != after.size) return false
    // Order is ignored: with equal sizes, every item of after must appear in before, so [a, b] and
    // [b, a] match.
    return THashSet<String>(before).containsAll(after)
  }

  protected open fun checkRecreate(): Boolean {
    if (!eqElements(element.configurationParameters, to.configurationParameters)) return true

    val fromArgs = element.argumentsDefinition
    val toArgs = to.argumentsDefinition
    if (!Comparing.equal(fromArgs, toArgs, false)) {
      if (fromArgs == null || toArgs == null) return true
      // Once defaults are stripped, any remaining text difference forces a recreate. For example,
      // "a int = 1" and "a int = 2" both become "a int" and fall through to the per-argument
      // check.
      if (!Comparing.equal(removeDefaults(fromArgs!!), removeDefaults(toArgs!!), false)) return true
      if (isAlteringArgs(this)) {
        val args1 = element.arguments
        val args2 = to.arguments
        if (args1.size != args2.size) return true
        var r1: BasicArgument? = null
        var r2: BasicArgument? = null
        val it1 = args1.iterator()
        val it2 = args2.iterator()
        while (true) {
          var a1 = it1.nextOrNull()
          var a2 = it2.nextOrNull()
          // A return/result argument is taken out of the positional walk and compared once after
          // the loop; at most one is skipped per step on each side.
          if (a1?.argumentDirection?.isReturnOrResult ?: false) {
            r1 = a1
            a1 = it1.nextOrNull()
          }
          if (a2?.argumentDirection?.isReturnOrResult ?: false) {
            r2 = a2
            a2 = it2.nextOrNull()
          }
          if (a1 == null && a2 == null) {
            break
          }
          else if (a1 == null || a2 == null) return true
          // A default that the old argument had and the new one lacks forces a recreate.
          if ((a1!!.defaultExpression != null) && (a2!!.defaultExpression == null)) return true
        }
        // A return argument present on only one side forces a recreate.
        if (r1 != null && r2 != null) {
          if ((r1!!.defaultExpression != null) && (r2!!.defaultExpression == null)) return true
        }
        else if (r1 !== r2) return true
      }
    }
    else if (fromArgs == null) {
      // Both definition texts are absent, so the argument models are compared pairwise with
      // checkAlterArgument instead.
      if (isAlteringArgs(this)) {
        val args1 = element.arguments
        val args2 = to.arguments
        if (args1.size != args2.size) return true
        var r1: BasicArgument? = null
        var r2: BasicArgument? = null
        val it1 = args1.iterator()
        val it2 = args2.iterator()
        while (true) {
          var a1 = it1.nextOrNull()
          var a2 = it2.nextOrNull()
          if (a1?.argumentDirection?.isReturnOrResult ?: false) {
            r1 = a1
            a1 = it1.nextOrNull()
          }
          if (a2?.argumentDirection?.isReturnOrResult ?: false) {
            r2 = a2
            a2 = it2.nextOrNull()
          }
          if (a1 == null && a2 == null) break
          else if (a1 == null || a2 == null) return true
          else if (checkAlterArgument(a1, a2)) return true
        }
        if (r1 != null && r2 != null) {
          if (checkAlterArgument(r1, r2)) return true
        }
        else if (r1 !== r2) return true
      }
    }
    val returnArgument = element.returnArgument
    val type = returnArgument?.dataType
    // A changed return type, or a switch between returning a set and not, forces a recreate.
    return !areEqualReturnTypes(type, to.returnArgument?.dataType) || element.isReturnsSet != to.isReturnsSet
  }

  override fun areEqualReturnTypes(type1: DataType?, type2: DataType?): Boolean {
    // Two setof types are compared by their suffixes, turned into types and checked recursively.
    if (type1 != null && type2 != null && type1!!.typeName.equals("setof", true) && type2!!.typeName.equals("setof", true)) {
      val s1 = type1!!.suffix
      val s2 = type2!!.suffix
      if (s1 != null && s2 != null) {
        val st1 = DataTypeFactory.of(s1!!)
        val st2 = DataTypeFactory.of(s2!!)
        return areEqualReturnTypes(st1, st2)
      }
    }
    return areEqual(type1, type2, context)
  }

  // Strips "= value" / "DEFAULT value" clauses from an argument list definition
  protected fun removeDefaults(args: String): String {
    // Without a dialect definition there is no lexer, so the text is returned unchanged and its
    // defaults stay in the comparison.
    val pgDef = context.sqlDef ?: return args
    val sb = StringBuilder()
    var lex: Lexer? = pgDef.createLexer(null)
    lex!!.start(args)
    // spaces is the end offset of the last token that is neither whitespace nor comment; s is
    // where the text still to copy starts.
    var spaces = 0;
    var s = 0;
    while (lex!!.tokenType != null) {
      val t = lex!!.tokenType
      when (t) {
        SQL_OP_EQ, SQL_DEFAULT -> {
          val e = skipTillArgEnd(lex!!)
          // Text is copied up to the last real token before = or DEFAULT, and copying resumes
          // after the value. For example, "a int = 1, b text" copies "a int" and skips to offset
          // 9, and the final append adds ", b text".
          sb.append(args, s, spaces)
          s = e
        }
        else -> if (!pgDef.whitespaceTokens.contains(t) && !pgDef.commentTokens.contains(t)) {
          spaces = lex!!.tokenEnd
        }
      }
      lex!!.advance()
    }
    sb.append(args, s, args.length)
    return sb.toString()
  }

  // Advances to the comma closing the current argument, skipping nested parentheses
  private fun skipTillArgEnd(lexer: Lexer): Int {
    var type = lexer.tokenType
    var e = lexer.tokenEnd
    var bc = 0
    // Stops only at a comma at parenthesis depth zero, so commas inside f(1, 2) are passed over. e
    // is the end of the last token before that comma, or of the text if no such comma follows.
    while (bc != 0 || type != SQL_COMMA) {
      when (type) {
        null -> return e
        SQL_RIGHT_PAREN -> bc--
        SQL_LEFT_PAREN -> bc++
      }
      e = lexer.tokenEnd
      lexer.advance()
      type = lexer.tokenType
    }
    return e
  }

  override fun checkAlterSignature(): Boolean {
    val returnArgument = element.returnArgument
    // A change reported for the return argument counts as a signature change before any argument
    // is looked at.
    if (checkAlterArgument(returnArgument, to.returnArgument)) return true
    if (isAlteringArgs(this)) {
      val args1 = element.arguments
      val args2 = to.arguments
      if (args1.size != args2.size) return true
      var r1: BasicArgument? = null
      var r2: BasicArgument? = null
      val it1 = args1.iterator()
      val it2 = args2.iterator()
      while (true) {
        var a1 = it1.nextOrNull()
        var a2 = it2.nextOrNull()
        if (a1?.argumentDirection?.isReturnOrResult ?: false) {
          r1 = a1
          a1 = it1.nextOrNull()
        }
        if (a2?.argumentDirection?.isReturnOrResult ?: false) {
          r2 = a2
          a2 = it2.nextOrNull()
        }
        // Unlike checkRecreate, a dropped old default is tolerated here; any other difference in
        // default expressions, adding one included, counts as a change.
        if (a1 == null && a2 == null) break
        else if (a1 == null) return true
        else if (a2 == null) return true
        else if ((a1!!.defaultExpression != null) && (a2!!.defaultExpression == null)) continue
        else if (a1!!.defaultExpression != a2!!.defaultExpression) return true
      }
      // The return argument follows the same default rule; present on only one side, it counts as
      // changed.
      if (r1 != null && r2 != null) return if ((r1!!.defaultExpression != null) && (r2!!.defaultExpression == null)) false
                                           else r1!!.defaultExpression != r2!!.defaultExpression
      else
        return r1 !== r2

    }
    return false
  }
}
