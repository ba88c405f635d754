package com.intellij.sql.dialects.mongo.js.psi.resolve.types

import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSObject
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSSymbol
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.loadMethods

/** What an expression of a script is to the shell; the types with methods read them from their file. */
enum class MongoJSType(private val methodsFile: String? = null) {
  /**
   * These types have no methods file, so getMember finds nothing on them, except OBJECT, which
   * looks at the named global object.
   */
  UNDEFINED, OBJECT, METHOD, FIELD, OPERATOR, ARGUMENT, NUMBER,
  DATABASE("methods/database.txt"), COLLECTION("methods/collection.txt"), CURSOR("methods/cursor.txt");

  /**
   * Each type's file is read once, on the first lookup of that type.
   */
  private val methods by lazy { methodsFile?.let { loadMethods(MongoJSSymbol::class.java, it) } ?: emptyMap() }

  /** The method of the name on a value of this type; an object's are those of the global object the qualifier names. */
  fun getMember(qualifierText: String, name: String): MongoJSSymbol? =
    if (this == OBJECT) (MongoJSSymbol.getTopLevelSymbol(qualifierText) as? MongoJSObject)?.members?.get(name)
    else methods[name]
}
