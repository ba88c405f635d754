/*
 * Builds an Oracle PL/SQL anonymous block that runs one stored routine. It declares a local
 * variable for each IN, INOUT, OUT or RETURN argument, calls the routine with named parameters,
 * and then adds statements that expose its outputs. OraRoutineArgumentsAnalyzer sorts the
 * arguments into groups. A DataProducingWay, chosen by the CALL scripting option, writes the
 * output for each group: either `?` binds that return result sets, or `dbms_output.put_line`
 * lines. Layout depends on the adapter's `startWithNewLine` and `onNewLine` flags, so each section
 * saves them first and restores them afterwards.
 */
package com.intellij.database.dialects.oracle.generator

import com.intellij.database.dialects.base.generator.BaseExecuteGenerator
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.dialects.oracle.generator.OraRoutineArgumentsAnalyzer.Companion.supportPlTypesInSql
import com.intellij.database.dialects.oracle.generator.OraRoutineArgumentsAnalyzer.PrimitivesPack
import com.intellij.database.dialects.oracle.model.OraArgument
import com.intellij.database.dialects.oracle.model.OraPackage
import com.intellij.database.dialects.oracle.model.OraPackageBody
import com.intellij.database.dialects.oracle.model.OraPackageRoutine
import com.intellij.database.dialects.oracle.model.OraRoutine
import com.intellij.database.dialects.oracle.model.OraSingleRoutine
import com.intellij.database.dialects.oracle.types.OraRefCursorType
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicUserDefinedType
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.types.DasBuiltinType
import com.intellij.database.types.DasBuiltinTypeWithLength
import com.intellij.database.types.DasBuiltinTypeWithPrecision
import com.intellij.database.types.DasDefinedType
import com.intellij.database.types.DasType
import com.intellij.database.types.unwrap
import com.intellij.sql.dialects.oracle.OraTypeService

class OraExecuteGenerator(context: ScriptingContext) : BaseExecuteGenerator(context) {
  /**
   * Character types that get an explicit length when the argument's type carries none (length -1),
   * so the declared variable always has a length; `forcedPrecision` supplies the value.
   */
  private val typesWithMandatoryPrecision: Set<DasBuiltinTypeWithLength> =
    setOf(OraTypeService.VARCHAR2 as DasBuiltinTypeWithLength, OraTypeService.CHAR as DasBuiltinTypeWithLength,
          OraTypeService.NCHAR as DasBuiltinTypeWithLength, OraTypeService.NVARCHAR2 as DasBuiltinTypeWithLength)

  /**
   * A package is not executed as one operation: `makeExecutePackage` passes each of its routines
   * to `prepareElement` and returns null.
   */
  override fun makeExecuteOperation(element: BasicElement, root: Operation): Operation? {
    if (element is OraPackage) return makeExecutePackage(element, root) else return super.makeExecuteOperation(element, root)
  }

  private fun makeExecutePackage(element: OraPackage, root: Operation): Operation? {
    for (item in element.routines) prepareElement(item, root)
    return null
  }
  
  /**
   * Writes declare, begin, call, output and end in that order, inside one `newCoding` block.
   */
  override fun generateRoutine(producer: ElementProducer<BasicRoutine>) {
    val routine = producer.element as OraRoutine
    // A single routine is called by its scoped name, and a package routine by
    // `pkgScopedName.quotedRoutine`. Any other routine type ends the method with nothing written.
    val callName = when (routine) {
      is OraSingleRoutine -> currentScopeName(routine)
      is OraPackageRoutine -> currentScopeName(routine.`package`!!) + '.' + quote(routine)
      else -> return
    }
                   
    val arguments = routine.arguments.toList()
    val argumentCount = arguments.size
    // The analyzer splits arguments into the groups that the output step treats separately. The
    // primitive packs depend on the task's server version.
    val analyzer = OraRoutineArgumentsAnalyzer(routine)
    val returnArgument = analyzer.returnArgument
    val cursors = analyzer.cursorArguments
    val associative = analyzer.associativeArrayArguments
    val sqlArrays = analyzer.sqlTypeArrayArguments
    val plArrays = analyzer.plTypeArrayArguments
    val sqlTables = analyzer.sqlTypeNestedTableArguments
    val plTables = analyzer.plTypeNestedTableArguments
    val primitives = analyzer.getPrimitives(context.task.version)
    // With CALL set, outputs go back through `?` binds; otherwise they are printed with
    // `dbms_output`.
    val way = if (context.options[ScriptingOptionStatic.CALL]) AsResultSets(this) else DbmsOutput(this)

    newCoding {
      // Forced to true so that every declaration starts its own line; the saved value is restored
      // right after "begin".
      val startedWithNewLine = startWithNewLine
      startWithNewLine = true

      if (arguments.isNotEmpty()) {
        +"declare"
        val prevOnNewLine = onNewLine
        // Records the builder length so the code can tell whether the section wrote anything; if
        // it did not, `onNewLine` is reset and the `newLine`/`indent` leave no trace.
        val lengthBefore = builder.length
        newLine()
        indent()
        for (a in arguments) {
          val dir = a.argumentDirection
          val dt = a.dasType
          val specification = getTypeSpecification(a)
          // IN and INOUT variables get a placeholder value so the call has an input, e.g. `x
          // NUMBER(10,2) := 0.0;`. OUT and RETURN variables are only declared. Any other direction
          // yields a null line.
          val line = when (dir) {
            ArgumentDirection.INOUT,
            ArgumentDirection.IN -> "${argumentName(a)} $specification := ${guessDefaultValue(dt)};"

            ArgumentDirection.OUT,
            ArgumentDirection.RETURN -> argumentName(a) + " $specification;"

            else -> null
          }
          +line
        }
        unindent()
        if (lengthBefore == builder.length) onNewLine = prevOnNewLine
      }

      +"begin"
      startWithNewLine = startedWithNewLine

      // Uses named notation (`a => a`), so the argument order does not matter. The RETURN argument
      // is left out because it is received through `result :=`.
      val passing = ArrayList<String>(argumentCount)
      for (a in arguments) {
        when (a.argumentDirection) {
          in setOf(ArgumentDirection.IN, ArgumentDirection.INOUT, ArgumentDirection.OUT) ->
            passing += "${argumentName(a)} => ${argumentName(a)}"

          else -> {}
        }
      }
      // Stays null for routines without a return argument, such as procedures.
      val retClause = if (returnArgument != null) "result :=" else null

      val prevOnNewLine = onNewLine
      // Same length check as the declare section, covering everything written between here and the
      // unindent below.
      val lengthBefore = builder.length
      newLine()
      indent()
      +retClause
      // Call layout depends on the count. No arguments gives `p;`, one gives `p(a => a);`, and
      // more are placed one per indented line, with a comma on each line except the last.
      if (passing.size == 0) {
        +"$callName;"
      }
      else if (passing.size == 1) {
        +"$callName(${passing.first()});"
      }
      else {
        +"$callName("
        val startedWithNewLine = startWithNewLine
        startWithNewLine = true
        val prevOnNewLine = onNewLine
        val lengthBefore = builder.length
        newLine()
        indent()
        for ((index, p) in passing.withIndex()) {
          +if (index + 1 < passing.size) "$p," else p
        }
        unindent()
        if (lengthBefore == builder.length) onNewLine = prevOnNewLine
        +");"
        startWithNewLine = startedWithNewLine
      }

      // The order of the groups is fixed. Under AsResultSets each `?` is a separate bind, so
      // reordering these calls changes which bind carries which output.
      val startedWithNewLine2 = startWithNewLine
      startWithNewLine = true
      way.producePlArrays(this, plArrays)
      way.producePlTables(this, plTables)
      way.produceAssociativeArrays(this, associative)
      way.produceCursors(this, cursors)
      way.produceSqlArrays(this, sqlArrays)
      way.produceSqlTables(this, sqlTables)
      way.producePrimitives(this, primitives)
      startWithNewLine = startedWithNewLine2

      // Closes the indent opened before the call and undoes the newline if nothing followed it.
      unindent()
      if (lengthBefore == builder.length) onNewLine = prevOnNewLine

      val startsWithNewLine3 = startWithNewLine
      startWithNewLine = true
      +"end;"
      startWithNewLine = startsWithNewLine3
    }
  }

  /**
   * The RETURN argument is always named `result`, which matches both its declaration and the
   * `result :=` clause.
   */
  private fun argumentName(argument: OraArgument): String = when (argument.argumentDirection) {
    ArgumentDirection.RETURN -> "result"
    else -> quote(argument)
  }

  /**
   * Builds the declaration type in this order: built-in type, user-defined type, ref cursor, then
   * the script of the argument's data type.
   */
  private fun getTypeSpecification(argument: OraArgument): String {
    val dasType = argument.dasType

    if (dasType is DasBuiltinType) {
      var unwrappedType = dasType.unwrap()
      // For example, a VARCHAR2 or NVARCHAR2 of unknown length renders with 4000, and a CHAR or
      // NCHAR with 50.
      if (unwrappedType is DasBuiltinTypeWithLength &&
          unwrappedType in typesWithMandatoryPrecision &&
          unwrappedType.length == -1) {
        unwrappedType = unwrappedType.withLength(forcedPrecision(unwrappedType)) as DasBuiltinType
      }
      return unwrappedType.render()
    }

    // A type defined in a package or package body is written as `package.type`; otherwise the
    // type's own scoped name is used.
    if (dasType is DasDefinedType) {
      val definition = dasType.definition as BasicUserDefinedType
      val parent = definition.parent
      return if (parent is OraPackage || parent is OraPackageBody) {
        "${currentScopeName(parent)}.${quote(definition)}"
      }
      else {
        currentScopeName(definition)
      }
    }

    // Ref cursor arguments are declared as `sys_refcursor`, whatever their declared name is.
    if (dasType is OraRefCursorType) {
      return "sys_refcursor"
    }

    // fall back to the data type script
    return script(argument.dataType)
  }

  private fun forcedPrecision(type: DasType): Int {
    return if (type == OraTypeService.CHAR || type == OraTypeService.NCHAR) 50 else 4000
  }

  /**
   * Picks a literal for an IN or INOUT variable. A NUMBER with nonzero scale gives `0.0`, a NUMBER
   * with scale 0 gives `0` unless its name is a floating-point type name, DATE gives `sysdate`, a
   * string gives `''`, and anything else gives `null`.
   */
  private fun guessDefaultValue(dt: DasType): String {
    if (dt !is DasBuiltinType) return "null"
    return when (dt.kind) {
      DasBuiltinType.Kind.NUMBER -> {
        val unwrappedDt = dt.unwrap()
        if (unwrappedDt is DasBuiltinTypeWithPrecision && unwrappedDt.scale != 0) "0.0"
        else when (unwrappedDt.name) {
          in OraTypeService.floatingPointTypeNames -> "0.0"
          else -> "0"
        }
      }

      DasBuiltinType.Kind.DATE -> "sysdate"
      DasBuiltinType.Kind.STRING -> "''"
      else -> "null"
    }
  }

  /**
   * The output strategy has one method per argument group. `generateRoutine` calls each method
   * once, inside the begin block after the call.
   */
  private interface DataProducingWay {
    fun producePrimitives(adapter: NewCodingAdapter, primitives: List<PrimitivesPack>)
    fun produceCursors(adapter: NewCodingAdapter, cursors: List<OraArgument>)
    fun produceSqlArrays(adapter: NewCodingAdapter, arrays: List<OraArgument>)
    fun producePlArrays(adapter: NewCodingAdapter, arrays: List<OraArgument>)
    fun produceSqlTables(adapter: NewCodingAdapter, arrays: List<OraArgument>)
    fun producePlTables(adapter: NewCodingAdapter, arrays: List<OraArgument>)
    fun produceAssociativeArrays(adapter: NewCodingAdapter, associative: List<OraArgument>)
  }

  /**
   * Returns outputs to the client through `?` placeholders, either opened as cursors or assigned
   * directly.
   */
  private class AsResultSets(private val generator: OraExecuteGenerator) : DataProducingWay {
    override fun producePrimitives(adapter: NewCodingAdapter, primitives: List<PrimitivesPack>) {
      if (primitives.isEmpty()) return
      adapter.apply {
        // Writes one `open ? for select ... from dual` per pack, with each column aliased to its
        // own name. Packs that are not enabled are written behind `-- `.
        for (pack in primitives) {
          +"${if (pack.enabled) "" else "-- "}open ? for select " +
          pack.arguments.joinToString {
            val argumentName = generator.argumentName(it)
            "$argumentName as $argumentName"
          } + "from dual;"
        }
      }
    }

    /**
     * A cursor argument is already a cursor, so it is assigned straight to the bind.
     */
    override fun produceCursors(adapter: NewCodingAdapter, cursors: List<OraArgument>) {
      for (arg in cursors) {
        adapter.unaryPlus("? := ${generator.argumentName(arg)};")
      }
    }

    override fun produceSqlArrays(adapter: NewCodingAdapter, arrays: List<OraArgument>) {
      for (arg in arrays) {
        adapter.unaryPlus("open ? for select * from table(${generator.argumentName(arg)});")
      }
    }

    /**
     * PL/SQL-typed collections are queried through `table()` only when `supportPlTypesInSql`
     * allows it for the server version; otherwise the line is commented out.
     */
    override fun producePlArrays(adapter: NewCodingAdapter, arrays: List<OraArgument>) {
      for (arg in arrays) {
        adapter.unaryPlus("${commentMaybe()}open ? for select * from table(${generator.argumentName(arg)});")
      }
    }

    override fun produceSqlTables(adapter: NewCodingAdapter, arrays: List<OraArgument>) {
      for (arg in arrays) {
        adapter.unaryPlus("open ? for select * from table(${generator.argumentName(arg)});")
      }
    }

    override fun producePlTables(adapter: NewCodingAdapter, arrays: List<OraArgument>) {
      for (arg in arrays) {
        adapter.unaryPlus("${commentMaybe()}open ? for select * from table(${generator.argumentName(arg)});")
      }
    }

    /**
     * Associative arrays are always written commented out.
     */
    override fun produceAssociativeArrays(adapter: NewCodingAdapter, associative: List<OraArgument>) {
      for (arg in associative) {
        adapter.unaryPlus("-- open ? for select * from table(${generator.argumentName(arg)});")
      }
    }

    private fun commentMaybe() = if (supportPlTypesInSql(generator.context.task.version)) "" else "-- "
  }

  /**
   * Prints each value with a label, e.g. `dbms_output.put_line('x = ' || x);`. Cursors, every
   * collection group and primitives with a custom data type are written commented out.
   */
  private class DbmsOutput(private val generator: OraExecuteGenerator) : DataProducingWay {
    override fun producePrimitives(adapter: NewCodingAdapter, primitives: List<PrimitivesPack>) {
      // The packs are flattened, so the enabled flag is ignored here. Custom-typed primitives are
      // written first, commented out, and the others follow, active.
      val arguments = primitives.flatMap { it.arguments }
      printCommented(adapter, arguments.filter { it.dataType.custom })
      print(adapter, arguments.filter { !it.dataType.custom })
    }

    override fun produceCursors(adapter: NewCodingAdapter, cursors: List<OraArgument>) = printCommented(adapter, cursors)
    override fun produceSqlArrays(adapter: NewCodingAdapter, arrays: List<OraArgument>) = printCommented(adapter, arrays)
    override fun producePlArrays(adapter: NewCodingAdapter, arrays: List<OraArgument>) = printCommented(adapter, arrays)
    override fun produceSqlTables(adapter: NewCodingAdapter, arrays: List<OraArgument>) = printCommented(adapter, arrays)
    override fun producePlTables(adapter: NewCodingAdapter, arrays: List<OraArgument>) = printCommented(adapter, arrays)
    override fun produceAssociativeArrays(adapter: NewCodingAdapter, associative: List<OraArgument>) = printCommented(adapter, associative)

    private fun printCommented(adapter: NewCodingAdapter, arguments: List<OraArgument>) {
      print(adapter, "-- ", arguments)
    }

    private fun print(adapter: NewCodingAdapter, arguments: List<OraArgument>) {
      print(adapter, "", arguments)
    }

    private fun print(adapter: NewCodingAdapter, prefix: String, arguments: List<OraArgument>) {
      for (argument in arguments) {
        val argumentName = generator.argumentName(argument)
        adapter.unaryPlus("${prefix}dbms_output.put_line('$argumentName = ' || $argumentName);")
      }
    }
  }
}
