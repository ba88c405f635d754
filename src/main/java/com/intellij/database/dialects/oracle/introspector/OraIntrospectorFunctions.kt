/*
 * Helpers for turning Oracle catalog data into the database model: regexes for generated names and
 * source-text shapes, maps from catalog kind codes and type names to ObjectKind, lookups across a
 * schema's families, and builders for routine arguments and data types. The functions keep no
 * state of their own and write into the model objects or parameter maps passed to them.
 * makeArgument runs handleArgumentDirection, makeOrGetArgument and makeDataType in that order, so
 * one catalog row becomes one argument with its type. dropUnexistentObjectsInSchema prunes a
 * schema's families, and their nested indices, triggers and bodies, against one set of surviving
 * object ids.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.base.introspector.dropUnexistentObjects
import com.intellij.database.dialects.oracle.model.OraArgument
import com.intellij.database.dialects.oracle.model.OraCatalogObject
import com.intellij.database.dialects.oracle.model.OraConstraint
import com.intellij.database.dialects.oracle.model.OraDbLink
import com.intellij.database.dialects.oracle.model.OraLikeTable
import com.intellij.database.dialects.oracle.model.OraMajorObject
import com.intellij.database.dialects.oracle.model.OraModule
import com.intellij.database.dialects.oracle.model.OraRoutine
import com.intellij.database.dialects.oracle.model.OraSchema
import com.intellij.database.dialects.oracle.model.OraSchemaObject
import com.intellij.database.dialects.oracle.model.OraSourceAware
import com.intellij.database.dialects.oracle.model.OraTable
import com.intellij.database.dialects.oracle.model.OraTrigger
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DataType
import com.intellij.database.model.LengthUnit
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.families.NamingFamily
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.model.properties.Level
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.util.StringFun
import com.intellij.database.util.Version
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.text.StringUtil
import gnu.trove.TLongHashSet
import org.jetbrains.annotations.Contract
import java.util.Date
import java.util.TreeSet

/**
 * Case-insensitive ordering makes lookups match "sys" as well as "SYS".
 */
internal val SYSTEM_SCHEMAS: TreeSet<String> = sortedSetOf(String.CASE_INSENSITIVE_ORDER,
                                                           "SYS", "SYSTEM", "ORDDATA", "AUDSYS", "CTXSYS", "ORDSYS", "MDSYS",
                                                           "CTXSYS", "WMSYS", "DVSYS", "LBACSYS", "OLAPSYS", "OJVMSYS",
                                                           "APPQOSSYS", "XDB", "PUBLIC")

internal const val SRC_NAMES_PORTION_SIZE = 100

/**
 * Captures the text between one pair of double quotes with only whitespace around them; a name
 * with inner quotes or text outside the quotes does not match.
 */
internal val SIMPLE_QUOTED_NAME_PATTERN = """^\s*"([^"]*)"\s*$""".toRegex()

/**
 * Recognises check texts such as "NAME" IS NOT NULL, the form Oracle stores for column NOT NULL
 * constraints.
 */
internal val AUTO_NOT_NULL_CHECK_PATTERN = """".+" IS NOT NULL""".toRegex()

/**
 * SYS_PLSQL_ followed by hex digits or underscores, optionally with DUMMY and more of them, e.g.
 * SYS_PLSQL_1A2B_3_1 or SYS_PLSQL_1A2B_DUMMY_1.
 */
internal val COLLECTION_TYPE_SURROGATE_NAME_PATTERN = """^SYS_PLSQL_[0-9A-F_]+(DUMMY[0-9A-F_]*)?$""".toRegex()
/**
 * Letters or digits, then at least one digit, then any number of literal $ signs, e.g.
 * SYS_C0012345 or SYS_IL0000012345C00003$$.
 */
internal val INDEX_SURROGATE_NAME_PATTERN = """^SYS_\w*\d+\$*$""".toRegex()
/**
 * SYS_NC, digits, then exactly one more character of any kind, e.g. SYS_NC00005$.
 */
internal val INDEX_EXPRESSION_STUB_PATTERN = """^SYS_NC\d+.$""".toRegex()
/**
 * One or more $ after ISEQ, then an underscore and digits, e.g. ISEQ$$_12345.
 */
internal val SEQUENCE_SURROGATE_NAME_PATTERN = """^ISEQ\$+_\d+$""".toRegex()

/**
 * Types listed here get no precision or scale from makeDataType unless they come with a type
 * schema.
 */
private val SIMPLE_DATA_TYPES = setOf("INTEGER", "BINARY_INTEGER", "BINARY_FLOAT", "BINARY_DOUBLE", "DATE", "TIME",
                                      "ROWID", "UROWID", "CLOB", "BLOB", "LONG", "LONG RAW", "BFILE")

/**
 * Only these types get the explicit-unit flag, and only when the unit code is 'C'.
 */
private val EXPLICIT_UNIT_DATA_TYPES = setOf("CHAR", "VARCHAR", "VARCHAR2")

/**
 * makeDataType turns a precision equal to the listed value into DataTypeFactory.STAR_SIZE; other
 * precisions are kept.
 */
private val DATA_TYPE_STAR_SIZE = mapOf("NUMBER" to 2147483646, "FLOAT" to 126)

/**
 * Falls back to the root's level when the schema has none of its own; null when neither is set.
 */
internal val OraSchema.declaredIntrospectionLevel: Level?
  get() = introspectionLevel ?: root?.introspectionLevel

/**
 * Materialized views are checked first, so a name present in several families resolves to the
 * materialized view, then the table.
 */
internal fun OraSchema.findTableOrViewByName(name: String): OraLikeTable? {
  return matViews.get(name) ?: tables.get(name) ?: views.get(name)
}

/**
 * An object type wins over a package with the same name.
 */
internal fun OraSchema.findModuleByName(name: String): OraModule? {
  return objectTypes.get(name) ?: packages.get(name)
}

/**
 * Keys are checked first, then foreign keys, then checks; the first hit wins.
 */
internal fun OraTable.findModConstraint(name: String): OraConstraint? {
  return keys.get(name) ?: foreignKeys.get(name) ?: checks.get(name)
}

/**
 * Returns the inner text for a fully quoted name such as "My Name" and the input unchanged
 * otherwise.
 */
@Contract(pure = true)
internal fun unquoteNameIfPossible(name: String) = SIMPLE_QUOTED_NAME_PATTERN.matchEntire(name)?.groupValues?.get(1) ?: name

internal const val FAKE_ARGUMENT_POSITION = (-1).toShort()

/**
 * Non-empty text is stored as original text and raises a major object's detailsLevel to L3; null
 * or empty text clears sourceText but leaves detailsLevel as it was.
 */
internal fun applyViewSources(view: BasicModSourceAware, text: String?) {
  if (text != null && text.isNotEmpty()) {
    view.sourceText = SimpleCompositeText(text, CompositeText.Kind.ORIGINAL_TEXT)
    if (view is OraMajorObject) view.detailsLevel = Level.L3
  }
  else {
    view.sourceText = null
  }
}

/**
 * Same rule as applyViewSources, applied to stored programs.
 */
internal fun applyStoredProgramSources(obj: OraSourceAware, text: String?) {
  if (text != null && text.isNotEmpty()) {
    obj.sourceText = SimpleCompositeText(text, CompositeText.Kind.ORIGINAL_TEXT)
    if (obj is OraMajorObject) obj.detailsLevel = Level.L3
  }
  else {
    obj.sourceText = null
  }
}

/**
 * Picks the smallest portion type whose size holds the count: 0 or 1 gives ONE, and anything above
 * NORMAL.size gives ALL.
 */
internal fun applicablePortionTypeFor(size: Int): PortionType = when {
  size <= 1                               -> PortionType.ONE
  size <= PortionType.SMALL.size   -> PortionType.SMALL
  size <= PortionType.NORMAL.size -> PortionType.NORMAL
  else                             -> PortionType.ALL
}

/**
 * U+FFFF is a Unicode noncharacter, so it does not turn up in ordinary text used around it as a
 * separator.
 */
internal const val DELIMITER = '\uffff'

/**
 * Functions and procedures both map to ROUTINE; unrecognised codes give UNKNOWN_OBJECT rather than
 * null.
 */
internal fun oracleKindByMajorInternalCode(code: String): ObjectKind {
  return when (code) {
    "CL" -> ObjectKind.CLUSTER
    "DA" -> ObjectKind.DB_LINK
    "FU" -> ObjectKind.ROUTINE
    "MA" -> ObjectKind.MAT_VIEW
    "PA" -> ObjectKind.PACKAGE
    "PR" -> ObjectKind.ROUTINE
    "SE" -> ObjectKind.SEQUENCE
    "SY" -> ObjectKind.SYNONYM
    "TA" -> ObjectKind.TABLE
    "VI" -> ObjectKind.VIEW
    "YB" -> ObjectKind.OBJECT_TYPE
    "YC" -> ObjectKind.COLLECTION_TYPE
    else -> ObjectKind.UNKNOWN_OBJECT
  }
}

/**
 * Returns null for unrecognised names; PACKAGE BODY and TYPE BODY both map to BODY, and
 * findOracleObjectByStringTypeAndName tells them apart by their first letter.
 */
internal fun getObjectKindByOracleTypeName(oracleTypeName: String): ObjectKind? {
  return when (oracleTypeName) {
    "CLUSTER"            -> ObjectKind.CLUSTER
    "DATABASE LINK"      -> ObjectKind.DB_LINK
    "FUNCTION"           -> ObjectKind.ROUTINE
    "INDEX"              -> ObjectKind.INDEX
    "MATERIALIZED VIEW"  -> ObjectKind.MAT_VIEW
    "PACKAGE"            -> ObjectKind.PACKAGE
    "PACKAGE BODY"       -> ObjectKind.BODY
    "PROCEDURE"          -> ObjectKind.ROUTINE
    "SEQUENCE"           -> ObjectKind.SEQUENCE
    "SYNONYM"            -> ObjectKind.SYNONYM
    "TABLE"              -> ObjectKind.TABLE
    "TRIGGER"            -> ObjectKind.TRIGGER
    "TYPE"               -> ObjectKind.OBJECT_TYPE
    "TYPE BODY"          -> ObjectKind.BODY
    "VIEW"               -> ObjectKind.VIEW
    else                 -> null
  }
}

internal fun OraSchemaObject.setCreatedAndModifiedTimestamps(
  createdTimestamp: Date?,
  modifiedTimestamp: Date?
) {
  this.createdTimestamp = createdTimestamp
  this.modifiedTimestamp = modifiedTimestamp
}

/**
 * null counts as checkable and a schema never does; a catalog object needs an objectId other than
 * Long.MIN_VALUE and a non-null modifiedTimestamp.
 */
internal fun canCheckOutdated(e: BasicElement?): Boolean = when (e) {
  null -> true

  is OraSchema -> false

  is OraCatalogObject -> e.objectId != Long.MIN_VALUE && e.modifiedTimestamp != null

  else -> false
}

/**
 * Returns null when the type or name is missing, the type name is unrecognised, or no element with
 * that name exists.
 */
internal fun BasicSchema.findOracleObjectByStringTypeAndName(oracleTypeAndName: OraTypeAndName): BasicElement? {
  val encodedType = oracleTypeAndName.type ?: return null

  val objectKind = getObjectKindByOracleTypeName(encodedType) ?: return null

  val objectName = oracleTypeAndName.name ?: return null

  return when (objectKind) {
    ObjectKind.BODY -> {
      // "PACKAGE BODY" starts with P and "TYPE BODY" with T, so the body is found under the
      // package or object type of the same name, taking its first body.
      val parentKind = when (encodedType[0]) {
        'P'  -> ObjectKind.PACKAGE
        'T' -> ObjectKind.OBJECT_TYPE
        else -> return null
      }
      val parentFamily = familyOf(parentKind) ?: return null
      val parentObject = (parentFamily as? NamingFamily<*>)?.get(objectName) as BasicElement? ?: return null
      parentObject.familyOf(ObjectKind.BODY)?.firstOrNull() as BasicElement?
    }

    // Oracle reports collection types under the type name TYPE as well, so a miss among object
    // types falls back to collection types.
    ObjectKind.OBJECT_TYPE -> 
      (familyOf(ObjectKind.OBJECT_TYPE) as? NamingFamily<*>)?.get(objectName) as BasicElement?
      ?: (familyOf(ObjectKind.COLLECTION_TYPE) as? NamingFamily<*>)?.get(objectName) as BasicElement?

    else -> {
      // A family that is not a NamingFamily yields null through the safe cast.
      val family = familyOf(objectKind) ?: return null
      (family as? NamingFamily<*>)?.get(objectName) as BasicElement?
    }
  }
}

/**
 * Whole-text match: CREATE, optional OR REPLACE, an optional word starting with E or N such as
 * EDITIONABLE, then TRIGGER and more text; (?s) lets the tail span lines.
 */
internal val NATIVE_TRIGGER_DEFINITION_PATTERN = "(?s)^CREATE(\\s*OR\\s*REPLACE)?(\\s*[EN][A-Z]+)?\\s+TRIGGER.+$".toRegex()

internal val obfuscationTextPattern = Regex("^[^\\n]*wrapped\\s*\\n", RegexOption.DOT_MATCHES_ALL)

/**
 * Whole-text, case-insensitive match for CREATE [PUBLIC] SHARED; the trailing .* lets matches()
 * succeed on full sources.
 */
private val DB_LINK_SHARED_PATTERN = Regex("^\\s*CREATE\\s+(PUBLIC\\s+)?SHARED\\s.*$",
                                           setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))

/**
 * COMMENTS mode ignores the literal spaces, so \s carries the whitespace; group 1 is the user
 * name, ended by a quote or whitespace, and group 4 is the quoted IDENTIFIED BY VALUES text.
 */
private val DB_LINK_CONNECT_PATTERN = Regex("CONNECT \\s+ TO \\s+ \"(.*?)(\"|\\s) \\s* (IDENTIFIED \\s+ BY \\s+ VALUES? \\s* '(.*?)')?",
                                            setOf(RegexOption.COMMENTS, RegexOption.IGNORE_CASE))

/**
 * Same layout as the CONNECT pattern, for the AUTHENTICATED BY clause.
 */
private val DB_LINK_AUTH_PATTERN = Regex("AUTHENTICATED \\s+ BY \\s+ \"(.*?)(\"|\\s) \\s* (IDENTIFIED \\s+ BY \\s+ VALUES? \\s* '(.*?)')?",
                                         setOf(RegexOption.COMMENTS, RegexOption.IGNORE_CASE))

/**
 * Either permission selects the DBA catalog, with FAST following permissions.fast; otherwise the
 * ALL catalog with SLOW. Each branch removes the other branch's keys, so a reused map keeps no
 * stale flags.
 */
internal fun setOracleCatalogAccessModeParameters(
  permissions: OraCatalogAccessPermissions,
  parameters: MutableMap<String, Any>
) {
  if (permissions.hasSCR || permissions.hasSAD) {
    parameters.put("CAT", "sys.DBA")
    parameters.put("DBA", true)
    parameters.remove("SLOW")
    if (permissions.fast) {
      parameters.put("FAST", true)
    }
    else {
      parameters.remove("FAST")
    }
  } else {
    parameters.put("CAT", "sys.ALL")
    parameters.put("SLOW", true)
    parameters.remove("DBA")
    parameters.remove("FAST")
  }
}

/**
 * N12 is added only for version 12.2 or later with the registry key on; otherwise the map is left
 * as it is.
 */
internal fun setOracleSpecificParameters(version: Version, parameters: MutableMap<String, Any>) {
  if (version.isOrGreater(12,2) &&
      Registry.`is`("database.oracle.names.long")) {  // if user wants to use long names
    parameters.put("N12", true)
  }
}

/**
 * One id set serves every family, so it must hold the ids of all surviving objects of every kind
 * listed here. Top-level families are pruned first, so the nested passes only visit surviving
 * parents.
 */
internal fun dropUnexistentObjectsInSchema(schema: OraSchema, identifiers: TLongHashSet) {
  schema.sequences.dropUnexistentObjects(identifiers)
  schema.clusters.dropUnexistentObjects(identifiers)
  schema.tables.dropUnexistentObjects(identifiers)
  schema.matViews.dropUnexistentObjects(identifiers)
  schema.views.dropUnexistentObjects(identifiers)
  schema.packages.dropUnexistentObjects(identifiers)
  schema.objectTypes.dropUnexistentObjects(identifiers)
  schema.collectionTypes.dropUnexistentObjects(identifiers)
  schema.routines.dropUnexistentObjects(identifiers)
  schema.synonyms.dropUnexistentObjects(identifiers)

  // Cluster indices live in indices_2, not indices.
  schema.clusters.forEach {
    it.indices_2.dropUnexistentObjects(identifiers)
  }
  schema.tables.forEach {
    it.indices.dropUnexistentObjects(identifiers)
    it.triggers.dropUnexistentObjects(identifiers)
  }
  schema.matViews.forEach {
    it.indices.dropUnexistentObjects(identifiers)
    it.triggers.dropUnexistentObjects(identifiers)
  }
  schema.views.forEach {
    it.triggers.dropUnexistentObjects(identifiers)
  }
  schema.packages.forEach {
    it.bodies.dropUnexistentObjects(identifiers)
  }
  schema.objectTypes.forEach {
    it.bodies.dropUnexistentObjects(identifiers)
  }
}

/**
 * Searches tables, then views, then materialized views, and returns the first trigger with that
 * name, or null.
 */
internal fun OraSchema.findTrigger(triggerName: String): OraTrigger? {
  var trigger: OraTrigger? = null
  for (table in tables) {
    trigger = table.triggers.get(triggerName)
    if (trigger != null) {
      break
    }
  }

  if (trigger == null) {
    for (view in views) {
      trigger = view.triggers.get(triggerName)
      if (trigger != null) {
        break
      }
    }
  }

  if (trigger == null) {
    for (view in matViews) {
      trigger = view.triggers.get(triggerName)
      if (trigger != null) {
        break
      }
    }
  }

  return trigger
}

// rewrites the first q'{...}' literal into a plain quoted literal with doubled inner quotes
internal fun adjustStringLiteralsForOracle9i(buf: StringBuilder): Boolean {
  // Only the first q'{ is handled; without it, or without a later }', false is returned and buf is
  // left untouched.
  val q = buf.indexOf("q'{")
  if (q < 0) return false
  val p = buf.indexOf("}'", q + 3)
  if (p < 0) return false
  // The closing brace is removed first, so positions before p stay valid for the later edits.
  buf.delete(p, p + 1)
  // Walking backwards means an inserted quote never shifts characters not yet visited; e.g.
  // q'{it's}' becomes q'{it''s' here and 'it''s' after the two deletes below.
  for (i in p - 1 downTo q + 3) {
    if (buf[i] == '\'') buf.insert(i + 1, '\'')
  }
  // The brace is deleted before the q so that index q still points at the q.
  buf.delete(q + 2, q + 3)
  buf.delete(q, q + 1)
  return true
}

/**
 * Fills the link's shared flag, connect and authenticated user names, and their IDENTIFIED BY
 * values from its CREATE source; a clause that is absent leaves nulls.
 */
internal fun analyzeDbLinkSrc(src: String, dbLink: OraDbLink) {
  // a password starting with ':' is dropped
  fun extractNamePwd(pattern: Regex, index1: Int, index2: Int): Pair<String?, String?> {
    var np = StringFun.extract(src, pattern, index1, index2)
    if (np.second != null && np.second!!.startsWith(':')) {
      np = Pair(np.first, null)
    }
    return np
  }

  val shared = src.matches(DB_LINK_SHARED_PATTERN)
  val (connName, connPwd) = extractNamePwd(DB_LINK_CONNECT_PATTERN, 1, 4)
  val (authName, authPwd) = extractNamePwd(DB_LINK_AUTH_PATTERN, 1, 4)
  dbLink.apply {
    setShared(shared)
    connectUserName = connName
    connectUserPassword = connPwd
    authUserName = authName
    authUserPassword = authPwd
  }
}

/**
 * A defaulted argument gets "???" as its default expression instead of the real expression text; a
 * non-empty typeMod is upper-cased and appended to the type as a suffix.
 */
internal fun makeArgument(
  schema: BasicSchema, routine: OraRoutine, position: Short, argName: String?, argDirection: Char, typeMod: String?,
  dataTypeSchemaName: String?, dataTypePackageName: String?, dataTypeSpec: String, defaulted: Boolean
) {
  val dir = handleArgumentDirection(argDirection, argName != null)
  val argument: OraArgument = makeOrGetArgument(routine, position, argName, dir)
  var dataType = makeDataType(schema, dataTypeSchemaName, dataTypePackageName, dataTypeSpec)
  if (!typeMod.isNullOrEmpty()) {
    dataType = dataType.withSuffix(StringUtil.toUpperCase(typeMod))
  }
  argument.dataType = dataType
  argument.defaultExpression = if (defaulted) "???" else null
}

internal fun handleArgumentDirection(directionChar: Char, nameExists: Boolean): ArgumentDirection {
  val direction = ArgumentDirection.of(directionChar)
  // An unrecognised direction character falls back to IN, whether or not the argument has a name.
  if (direction == null) {
    if (nameExists) return ArgumentDirection.IN
    return ArgumentDirection.IN
  }
  return direction
}

internal fun makeOrGetArgument(
  routine: OraRoutine, position: Short, name: String?, direction: ArgumentDirection
): OraArgument {
  // A return value goes to the routine's single return argument, keeping the catalog name as
  // realName; position and direction are not set on it.
  if (direction == ArgumentDirection.RETURN) {
    return (routine.createOrGetReturnArgument() as OraArgument).apply { realName = name }
  }
  // Unnamed arguments are keyed by position, e.g. position 2 gives unnamed_2, so rows for the same
  // slot reuse one argument.
  val argument = routine.arguments.createOrGet(name ?: "unnamed_$position") as OraArgument
  argument.apply {
    this.position = position
    argumentDirection = direction
  }
  return argument
}

/**
 * The defaults -1, 0 and the zero character mean that precision, scale and length unit were not
 * supplied.
 */
internal fun makeDataType(
  thisSchema: BasicSchema,
  typeSchemaName: String?,
  typePackageName: String?,
  typeSpec: String?,
  precision: Int = -1,
  scale: Int = 0,
  unitsCode: Char = 0.toChar(),
): DataType {
  var spec = typeSpec

  // spec examples are as follows: NVARCHAR2, NUMBER, FLOAT, etc
  // but we also can receive such: PL/SQL INTEGER, PL/SQL NUMBER, etc

  if (spec != null && spec.length > 7 && spec.startsWith("PL/SQL ")) {
    spec = spec.substring(7)
  }

  if (spec == null) return DataType.UNKNOWN

  // A spec with parentheses already carries its size, so it is parsed as it stands and the other
  // parameters are ignored.
  if (spec.contains("(")) return DataTypeFactory.of(spec)

  val customType = typeSchemaName != null
  val simple = SIMPLE_DATA_TYPES.contains(spec) && !customType
  val explicitUnits = EXPLICIT_UNIT_DATA_TYPES.contains(spec) && unitsCode == 'C' && !customType
  val units = when (unitsCode) {
    'B' -> LengthUnit.BYTE
    'C' -> LengthUnit.CHAR
    'D' -> LengthUnit.DIGIT
    else -> null
  }
  // The qualifier is kept only for types from another schema that is not PUBLIC, e.g. a type in HR
  // used from HR gets none.
  val explicitSchemaName = if (customType && thisSchema.realName != typeSchemaName && typeSchemaName != "PUBLIC") typeSchemaName else null

  val starSize = DATA_TYPE_STAR_SIZE[spec]
  // E.g. NUMBER with precision 2147483646 or FLOAT with 126 becomes STAR_SIZE, while NUMBER with
  // 10 stays 10.
  val p = if (starSize != null && precision == starSize) DataTypeFactory.STAR_SIZE else precision

  var suffix: String? = null

  // E.g. "TIMESTAMP WITH LOCAL TIME ZONE" becomes TIMESTAMP with the suffix WITH LOCAL TIME ZONE;
  // any other TIMESTAMP variant gets WITH TIME ZONE.
  if (spec.startsWith("TIMESTAMP ", true)) {
    suffix = if (spec.contains("LOCAL", true)) "WITH LOCAL TIME ZONE" else "WITH TIME ZONE"
    spec = "TIMESTAMP"
  }

  // Custom types drop size and units, simple built-ins keep units but no size, and all others get
  // precision, scale, units and the explicit-unit flag.
  return when {
    customType   -> DataTypeFactory.of(explicitSchemaName, typePackageName, spec, -1, 0, null,   suffix, false, true)
    simple       -> DataTypeFactory.of(null,              typePackageName, spec, -1, -1, units,     suffix, false, false)
    else         -> DataTypeFactory.of(null,              typePackageName, spec, p,  scale, units, suffix, explicitUnits, false)
  }
}
