/*
 * Turns one parsed SQL function-call expression into a Mongo tree node, either a function call or
 * a constructed literal. Callers fill the builder through chained setters (identifier, argument
 * list, aggregate flag, `new` flag) and then call build. build looks the name up, ignoring case,
 * in two fixed name tables and picks a branch from the results and the `new` flag. Missing parts
 * or rejected combinations raise translation exceptions that carry the expression o and the root
 * element.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.DatabaseBundle
import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationException
import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoConstructorOperator
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoFunctionOperator
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgumentList
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoFunction
import com.intellij.database.dialects.mongo.translator.tree.expression.function.MongoFunction
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoConstructorArgumentList
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoLiteralConstructed
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlFunctionCallExpression

/**
 * Holds mutable state filled in by the setters, so each instance serves one call expression; o
 * supplies the original text and the location used in error reports.
 */
internal class MongoFunctionBuilder(val o: SqlFunctionCallExpression, val root: SqlElement) : IMongoFunctionBuilder {
  /**
   * Defaults to false; when true, the call cannot become a constructed literal and is passed on to
   * MongoFunction.
   */
  private var isAggregateCall: Boolean = false
  /**
   * Defaults to false; set when the source wrote `new` before the call, which steers build toward
   * the constructor branch.
   */
  private var withNew: Boolean = false
  /**
   * Stays null until callableIdentifier is called; build throws a structure exception if it is
   * still unset.
   */
  private var callableIdentifier: MongoIdentifier? = null
  /**
   * Stays null until argumentList is called; build needs it set, and the constructor branch needs
   * it to be a MongoConstructorArgumentList.
   */
  private var argumentList: IMongoArgumentList? = null

  override fun build(): IMongoFunction {
    // Both the identifier and the argument list must be set before build; a missing one is
    // reported as a malformed structure, not as an unsupported feature.
    val callableIdentifier = this.callableIdentifier ?: throw createTranslationPSIStructureException(o, root)
    val args = this.argumentList ?: throw createTranslationPSIStructureException(o, root)
    // The same name goes through both tables, so a later check can tell function names,
    // constructor names and unknown names apart.
    val functionOp = convertFunctionOpName(callableIdentifier.name)
    val constructorOp = convertConstructorOpName(callableIdentifier.name)

    // The constructor branch is taken only when the name is not a known function and either the
    // name is a known constructor or `new` was written. For example, `ObjectId(...)` gives UNKNOWN
    // and OBJECT_ID and becomes a literal, while `new foo(...)` also lands here with UNKNOWN. A
    // known function name such as `sum` always takes the function branch.
    return if (functionOp == MongoFunctionOperator.UNKNOWN && (functionOp != MongoFunctionOperator.UNKNOWN || constructorOp != MongoConstructorOperator.UNKNOWN || this.withNew)) {
      // constructor
      if (constructorOp == MongoConstructorOperator.UNKNOWN && (constructorOp != MongoConstructorOperator.UNKNOWN || functionOp != MongoFunctionOperator.UNKNOWN || !this.withNew))
        throw createTranslationPSIStructureException(o, root)
      // An aggregate call cannot be a literal constructor, so this flag is rejected here even when
      // the name matched.
      if (this.isAggregateCall) throw createTranslationPSIStructureException(o, root)
      // The smart cast from this check lets args be passed as a MongoConstructorArgumentList
      // below; any other argument-list type is reported with a literal-arguments message.
      if (args !is MongoConstructorArgumentList) throw createTranslationException(DatabaseBundle.message("MongoTranslator.errors.literal.constructor.require.literal.arguments"), o, root)
      // withNew is kept in the literal, so `new Date()` and `Date()` remain distinguishable after
      // translation.
      return MongoLiteralConstructed(this.withNew, constructorOp, callableIdentifier, args, o.text)
    }
    else {
      // function call
      if (this.withNew) throw createTranslationException(DatabaseBundle.message("MongoTranslator.errors.after.new.a.literal.constructor.is.expected.instead.of.a.function.call"), o, root)
      // COUNT passes only when args holds no arguments; `count(x)` is rejected with the count-star
      // message.
      if (functionOp == MongoFunctionOperator.COUNT && args.arguments.isNotEmpty()) throw createTranslationException(DatabaseBundle.message("MongoTranslator.errors.only.count.star.is.supported"), o, root)
      // These four names are in the function table but are rejected here. The message uses the
      // identifier's name as written, not the uppercased lookup key.
      if (functionOp == MongoFunctionOperator.REDUCE ||
          functionOp == MongoFunctionOperator.MAP ||
          functionOp == MongoFunctionOperator.FILTER ||
          functionOp == MongoFunctionOperator.LET)
        throw createTranslationException(DatabaseBundle.message("MongoTranslator.errors.function.0.is.unsupported", callableIdentifier.name), o, root)
      // A name found in neither table and written without `new`, such as `foo(x)`, still reaches
      // this line and yields a MongoFunction with the UNKNOWN operator.
      return MongoFunction(isAggregateCall, functionOp, callableIdentifier, args, o.text)
    }
  }

  /**
   * Each setter overwrites the earlier value and returns this, so calls can be chained in any
   * order before build.
   */
  override fun isAggregateCall(v: Boolean): MongoFunctionBuilder {
    this.isAggregateCall = v
    return this
  }

  override fun withNew(v: Boolean): MongoFunctionBuilder {
    this.withNew = v
    return this
  }

  /**
   * Only the identifier's name is used for the table lookups; the full identifier is stored in the
   * built node.
   */
  override fun callableIdentifier(v: MongoIdentifier): MongoFunctionBuilder {
    this.callableIdentifier = v
    return this
  }

  /**
   * Must be a MongoConstructorArgumentList if build is to produce a literal; any
   * IMongoArgumentList is accepted for a function call.
   */
  override fun argumentList(v: IMongoArgumentList): MongoFunctionBuilder {
    this.argumentList = v
    return this
  }

  /**
   * Matching ignores case because the name is uppercased first: `toInt` becomes `TOINT` and maps
   * to TO_INT. Keys are the uppercased name with nothing removed, so `to_int` does not match and
   * gives UNKNOWN.
   */
  private fun convertFunctionOpName(name: String): MongoFunctionOperator = when (name.uppercase()) {
    "EQ" -> MongoFunctionOperator.EQ
    "IN" -> MongoFunctionOperator.IN
    "LN" -> MongoFunctionOperator.LN
    "LT" -> MongoFunctionOperator.LT
    "GT" -> MongoFunctionOperator.GT
    "NE" -> MongoFunctionOperator.NE
    "OR" -> MongoFunctionOperator.OR
    "ABS" -> MongoFunctionOperator.ABS
    "ADD" -> MongoFunctionOperator.ADD
    "AND" -> MongoFunctionOperator.AND
    "AVG" -> MongoFunctionOperator.AVG
    "CMP" -> MongoFunctionOperator.CMP
    "COS" -> MongoFunctionOperator.COS
    "EXP" -> MongoFunctionOperator.EXP
    "GTE" -> MongoFunctionOperator.GTE
    "LET" -> MongoFunctionOperator.LET
    "LOG" -> MongoFunctionOperator.LOG
    "LTE" -> MongoFunctionOperator.LTE
    "MAP" -> MongoFunctionOperator.MAP
    "MAX" -> MongoFunctionOperator.MAX
    "MIN" -> MongoFunctionOperator.MIN
    "MOD" -> MongoFunctionOperator.MOD
    "NOT" -> MongoFunctionOperator.NOT
    "POW" -> MongoFunctionOperator.POW
    "SIN" -> MongoFunctionOperator.SIN
    "SUM" -> MongoFunctionOperator.SUM
    "TAN" -> MongoFunctionOperator.TAN
    "ZIP" -> MongoFunctionOperator.ZIP
    "ACOS" -> MongoFunctionOperator.ACOS
    "ASIN" -> MongoFunctionOperator.ASIN
    "ATAN" -> MongoFunctionOperator.ATAN
    "CEIL" -> MongoFunctionOperator.CEIL
    "COND" -> MongoFunctionOperator.COND
    "HOUR" -> MongoFunctionOperator.HOUR
    "LAST" -> MongoFunctionOperator.LAST
    "META" -> MongoFunctionOperator.META
    "PUSH" -> MongoFunctionOperator.PUSH
    "SIZE" -> MongoFunctionOperator.SIZE
    "SQRT" -> MongoFunctionOperator.SQRT
    "TRIM" -> MongoFunctionOperator.TRIM
    "TYPE" -> MongoFunctionOperator.TYPE
    "WEEK" -> MongoFunctionOperator.WEEK
    "YEAR" -> MongoFunctionOperator.YEAR
    "ACOSH" -> MongoFunctionOperator.ACOSH
    "ASINH" -> MongoFunctionOperator.ASINH
    "ATAN2" -> MongoFunctionOperator.ATAN2
    "ATANH" -> MongoFunctionOperator.ATANH
    "COUNT" -> MongoFunctionOperator.COUNT
    "FIRST" -> MongoFunctionOperator.FIRST
    "FLOOR" -> MongoFunctionOperator.FLOOR
    "LOG10" -> MongoFunctionOperator.LOG10
    "LTRIM" -> MongoFunctionOperator.LTRIM
    "MONTH" -> MongoFunctionOperator.MONTH
    "RANGE" -> MongoFunctionOperator.RANGE
    "ROUND" -> MongoFunctionOperator.ROUND
    "RTRIM" -> MongoFunctionOperator.RTRIM
    "SLICE" -> MongoFunctionOperator.SLICE
    "SPLIT" -> MongoFunctionOperator.SPLIT
    "TOINT" -> MongoFunctionOperator.TO_INT
    "TRUNC" -> MongoFunctionOperator.TRUNC
    "DATEFROMSTRING" -> MongoFunctionOperator.DATE_FROM_STRING
    "ALLELEMENTSTRUE" -> MongoFunctionOperator.ALL_ELEMENTS_TRUE
    "SETISSUBSET" -> MongoFunctionOperator.SET_IS_SUBSET
    "TOOBJECTID" -> MongoFunctionOperator.TO_OBJECT_ID
    "DATETOPARTS" -> MongoFunctionOperator.DATE_TO_PARTS
    "SUBSTRBYTES" -> MongoFunctionOperator.SUBSTR_BYTES
    "LITERAL" -> MongoFunctionOperator.LITERAL
    "TODECIMAL" -> MongoFunctionOperator.TO_DECIMAL
    "ARRAYTOOBJECT" -> MongoFunctionOperator.ARRAY_TO_OBJECT
    "OBJECTTOARRAY" -> MongoFunctionOperator.OBJECT_TO_ARRAY
    "ISNUMBER" -> MongoFunctionOperator.IS_NUMBER
    "MULTIPLY" -> MongoFunctionOperator.MULTIPLY
    "ANYELEMENTTRUE" -> MongoFunctionOperator.ANY_ELEMENT_TRUE
    "CONCATARRAYS" -> MongoFunctionOperator.CONCAT_ARRAYS
    "CONVERT" -> MongoFunctionOperator.CONVERT
    "STRCASECMP" -> MongoFunctionOperator.STRCASECMP
    "ISOWEEKYEAR" -> MongoFunctionOperator.ISO_WEEK_YEAR
    "DAYOFMONTH" -> MongoFunctionOperator.DAY_OF_MONTH
    "INDEXOFCP" -> MongoFunctionOperator.INDEX_OF_CP
    "CONCAT" -> MongoFunctionOperator.CONCAT
    "DIVIDE" -> MongoFunctionOperator.DIVIDE
    "BSONSIZE" -> MongoFunctionOperator.BSON_SIZE
    "FILTER" -> MongoFunctionOperator.FILTER
    "IFNULL" -> MongoFunctionOperator.IF_NULL
    "FUNCTION" -> MongoFunctionOperator.FUNCTION
    "SETUNION" -> MongoFunctionOperator.SET_UNION
    "REVERSEARRAY" -> MongoFunctionOperator.REVERSE_ARRAY
    "MINUTE" -> MongoFunctionOperator.MINUTE
    "ACCUMULATOR" -> MongoFunctionOperator.ACCUMULATOR
    "ISODAYOFWEEK" -> MongoFunctionOperator.ISO_DAY_OF_WEEK
    "STRLENBYTES" -> MongoFunctionOperator.STR_LEN_BYTES
    "REDUCE" -> MongoFunctionOperator.REDUCE
    "SECOND" -> MongoFunctionOperator.SECOND
    "SUBSTR" -> MongoFunctionOperator.SUBSTR
    "SWITCH" -> MongoFunctionOperator.SWITCH
    "TOBOOL" -> MongoFunctionOperator.TO_BOOL
    "TODATE" -> MongoFunctionOperator.TO_DATE
    "TOLONG" -> MongoFunctionOperator.TO_LONG
    "MERGEOBJECTS" -> MongoFunctionOperator.MERGE_OBJECTS
    "STRLENCP" -> MongoFunctionOperator.STR_LEN_CP
    "REGEXFIND" -> MongoFunctionOperator.REGEX_FIND
    "ISARRAY" -> MongoFunctionOperator.IS_ARRAY
    "ISOWEEK" -> MongoFunctionOperator.ISO_WEEK
    "STDDEVPOP" -> MongoFunctionOperator.STD_DEV_POP
    "DATEFROMPARTS" -> MongoFunctionOperator.DATE_FROM_PARTS
    "DEGREESTORADIANS" -> MongoFunctionOperator.DEGREES_TO_RADIANS
    "DAYOFWEEK" -> MongoFunctionOperator.DAY_OF_WEEK
    "DAYOFYEAR" -> MongoFunctionOperator.DAY_OF_YEAR
    "SUBSTRCP" -> MongoFunctionOperator.SUBSTR_CP
    "SUBTRACT" -> MongoFunctionOperator.SUBTRACT
    "SETDIFFERENCE" -> MongoFunctionOperator.SET_DIFFERENCE
    "ARRAYELEMAT" -> MongoFunctionOperator.ARRAY_ELEM_AT
    "REPLACEALL" -> MongoFunctionOperator.REPLACE_ALL
    "REPLACEONE" -> MongoFunctionOperator.REPLACE_ONE
    "RADIANSTODEGREES" -> MongoFunctionOperator.RADIANS_TO_DEGREES
    "SETINTERSECTION" -> MongoFunctionOperator.SET_INTERSECTION
    "TODOUBLE" -> MongoFunctionOperator.TO_DOUBLE
    "REGEXMATCH" -> MongoFunctionOperator.REGEX_MATCH
    "ADDTOSET" -> MongoFunctionOperator.ADD_TO_SET
    "TOLOWER" -> MongoFunctionOperator.TO_LOWER
    "TOUPPER" -> MongoFunctionOperator.TO_UPPER
    "SETEQUALS" -> MongoFunctionOperator.SET_EQUALS
    "BINARYSIZE" -> MongoFunctionOperator.BINARY_SIZE
    "INDEXOFARRAY" -> MongoFunctionOperator.INDEX_OF_ARRAY
    "INDEXOFBYTES" -> MongoFunctionOperator.INDEX_OF_BYTES
    "DATETOSTRING" -> MongoFunctionOperator.DATE_TO_STRING
    "MILLISECOND" -> MongoFunctionOperator.MILLISECOND
    "STDDEVSAMP" -> MongoFunctionOperator.STD_DEV_SAMP
    "TOSTRING" -> MongoFunctionOperator.TO_STRING
    "REGEXFINDALL" -> MongoFunctionOperator.REGEX_FIND_ALL
    else -> MongoFunctionOperator.UNKNOWN
  }

  /**
   * Uses the same uppercase lookup as the function table: `ISODate` becomes `ISODATE` and maps to
   * ISO_DATE. Any other name gives UNKNOWN, which build reads together with the `new` flag.
   */
  private fun convertConstructorOpName(name: String): MongoConstructorOperator = when (name.uppercase()) {
    "MAXKEY" -> MongoConstructorOperator.MAX_KEY
    "MINKEY" -> MongoConstructorOperator.MIN_KEY
    "REGEXP" -> MongoConstructorOperator.REG_EXP
    "ISODATE" -> MongoConstructorOperator.ISO_DATE
    "TIMESTAMP" -> MongoConstructorOperator.TIMESTAMP
    "NUMBERDECIMAL" -> MongoConstructorOperator.NUMBER_DECIMAL
    "MD5" -> MongoConstructorOperator.MD5
    "CODE" -> MongoConstructorOperator.CODE
    "DATE" -> MongoConstructorOperator.DATE
    "UUID" -> MongoConstructorOperator.UUID
    "DBREF" -> MongoConstructorOperator.DBREF
    "NUMBERLONG" -> MongoConstructorOperator.NUMBER_LONG
    "NUMBERINT" -> MongoConstructorOperator.NUMBER_INT
    "BINDATA" -> MongoConstructorOperator.BIN_DATA
    "OBJECTID" -> MongoConstructorOperator.OBJECT_ID
    "HEXDATA" -> MongoConstructorOperator.HEX_DATA
    else -> MongoConstructorOperator.UNKNOWN
  }
}
