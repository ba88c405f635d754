package com.intellij.database.dialects.oracle.generator

import com.intellij.database.dialects.oracle.model.OraArgument
import com.intellij.database.dialects.oracle.model.OraCollectionTypeBase
import com.intellij.database.dialects.oracle.model.OraPackage
import com.intellij.database.dialects.oracle.model.OraPackageCollectionType
import com.intellij.database.dialects.oracle.model.OraRoutine
import com.intellij.database.dialects.oracle.model.OraSchema
import com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind
import com.intellij.database.dialects.oracle.types.OraRefCursorType
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.types.DasBuiltinType
import com.intellij.database.types.DasDefinedType
import com.intellij.database.types.DasDefinedTypeImpl
import com.intellij.database.types.DasType
import com.intellij.database.util.Version
import com.intellij.sql.dialects.oracle.OraTypeService

/**
 * Sorts the values a routine gives back (its return value, OUT and IN OUT arguments) by how a call block can show
 * them: cursors, collections (varrays, nested tables, associative arrays; of schema types or of package types) and
 * the rest, the primitives.
 */
class OraRoutineArgumentsAnalyzer(routine: OraRoutine) {
  /**
   * Only what the routine gives back; IN arguments are left out and the routine's argument order
   * is kept.
   */
  private val results: List<OraArgument> = routine.arguments.filter {
    it.argumentDirection == ArgumentDirection.RETURN || it.argumentDirection == ArgumentDirection.OUT || it.argumentDirection == ArgumentDirection.INOUT
  }

  /**
   * Null when no argument is the RETURN one, as for a procedure.
   */
  val returnArgument: OraArgument? = results.firstOrNull { it.argumentDirection == ArgumentDirection.RETURN }
  /**
   * Cursors are found by the resolved type, so a ref cursor the type service names counts too.
   */
  val cursorArguments: List<OraArgument> = results.filter { it.dasType is OraRefCursorType }
  /**
   * A null plType takes associative arrays of both package and schema types into one list.
   */
  val associativeArrayArguments: List<OraArgument> = collections(OraCollectionTypeKind.ASSOCIATIVE_ARRAY, null)
  val sqlTypeArrayArguments: List<OraArgument> = collections(OraCollectionTypeKind.VARIABLE_SIZE_ARRAY, false)
  val plTypeArrayArguments: List<OraArgument> = collections(OraCollectionTypeKind.VARIABLE_SIZE_ARRAY, true)
  val sqlTypeNestedTableArguments: List<OraArgument> = collections(OraCollectionTypeKind.NESTED_TABLE, false)
  val plTypeNestedTableArguments: List<OraArgument> = collections(OraCollectionTypeKind.NESTED_TABLE, true)

  /**
   * The other values, in packs that one select shows each: those SQL takes, then (a disabled pack before Oracle
   * 12.1) those of types that only PL/SQL has.
   */
  fun getPrimitives(version: Version): List<PrimitivesPack> {
    // Primitives are whatever the cursor and collection lists leave.
    val primitives = results.filter { it.dasType !is OraRefCursorType && collectionKind(it) == null }
    val (plOnly, sql) = primitives.partition { isPlOnly(it) }
    // An empty pack is dropped, so there are zero, one or two packs, the SQL one always first.
    return listOfNotNull(sql.takeIf { it.isNotEmpty() }?.let { PrimitivesPack(true, it) },
                         plOnly.takeIf { it.isNotEmpty() }?.let { PrimitivesPack(supportPlTypesInSql(version), it) })
  }

  /** Values shown by one select; a disabled pack is written commented out. */
  class PrimitivesPack(val enabled: Boolean, val arguments: List<OraArgument>)

  private fun collections(kind: OraCollectionTypeKind, plType: Boolean?): List<OraArgument> = results.filter {
    collectionKind(it) == kind && (plType == null || isPlType(it) == plType)
  }

  /**
   * Null unless the type is a defined one whose definition is a collection.
   */
  private fun collectionKind(argument: OraArgument): OraCollectionTypeKind? =
    ((argument.dasType as? DasDefinedType)?.definition as? OraCollectionTypeBase)?.typeKind

  /** A type declared in a package is PL/SQL's; one of the schema is SQL's. */
  private fun isPlType(argument: OraArgument): Boolean =
    (argument.dasType as? DasDefinedType)?.definition is OraPackageCollectionType

  /**
   * PL/SQL-only means a built-in in the service's list, or any defined type whose element sits in
   * a package.
   */
  private fun isPlOnly(argument: OraArgument): Boolean = when (val type = argument.dasType) {
    is DasBuiltinType -> type.name in OraTypeService.plOnlyTypeNames
    is DasDefinedType -> (type.definition as? com.intellij.database.model.basic.BasicElement)?.parent is OraPackage
    else -> false
  }

  companion object {
    /** Whether SQL takes values of PL/SQL-only types (bound from a PL/SQL block): from Oracle 12.1 on. */
    fun supportPlTypesInSql(version: Version): Boolean = version.isOrGreater(12, 1)
  }
}

/**
 * The type of the argument: a built-in one or a ref cursor by its data type's name, else the user's type the name
 * finds in the model (`TYPE`, `PACKAGE.TYPE`, `SCHEMA.TYPE` or `SCHEMA.PACKAGE.TYPE`, from the routine's schema);
 * unknown where neither is found.
 */
internal val OraArgument.dasType: DasType
  get() {
    // The type service is asked first; only a name it does not know is looked up in the model.
    OraTypeService.dasType(dataType)?.let { return it }
    // Each part is trimmed and unquoted, case unchanged: `"HR"."PKG".T_LIST` gives HR, PKG and
    // T_LIST.
    val parts = dataType.typeName.split('.').map { it.trim().removeSurrounding("\"") }
    // The nearest schema above the routine; with no routine or no schema found the type ends up
    // unknown.
    val schema = routine?.let { generateSequence(it as BasicElement) { e -> e.parent }.firstOrNull { e -> e is OraSchema } } as OraSchema?
    val definition = findType(schema, parts)
    return if (definition != null) DasDefinedTypeImpl(definition) else DasType.UNKNOWN
  }

private fun findType(schema: OraSchema?, parts: List<String>): BasicElement? {
  if (schema == null) return null
  val root = schema.parent
  fun inSchema(s: OraSchema?, name: String): BasicElement? = s?.collectionTypes?.get(name) ?: s?.objectTypes?.get(name)
  fun inPackage(s: OraSchema?, pkg: String, name: String): BasicElement? = s?.packages?.get(pkg)?.collectionTypes?.get(name)
  fun schemaNamed(name: String): OraSchema? = root?.schemas?.get(name) as OraSchema?
  return when (parts.size) {
    1 -> inSchema(schema, parts[0])
    // A package of the routine's schema is tried before a schema of that name, so such a package
    // wins.
    2 -> inPackage(schema, parts[0], parts[1]) ?: inSchema(schemaNamed(parts[0]), parts[1])
    // Three parts are only schema, package, type; four or more parts find nothing.
    3 -> inPackage(schemaNamed(parts[0]), parts[1], parts[2])
    else -> null
  }
}
