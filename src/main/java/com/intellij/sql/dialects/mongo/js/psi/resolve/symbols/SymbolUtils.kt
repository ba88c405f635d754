/*
 * Builds name-keyed symbol tables from dialect resource text files, one symbol per line. Method
 * lines become top-level entries, or members of an object entry that is created the first time its
 * qualifier appears. Operator lines map a name to a single expression scope. If the resource
 * cannot be opened, the result is an empty map.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.symbols

import com.intellij.sql.dialects.SqlDialectImplUtil
import com.intellij.sql.dialects.mongo.js.psi.resolve.context.MongoJSExpressionContext
import com.intellij.sql.dialects.mongo.js.psi.resolve.types.MongoJSType

// Each line reads "[qualifier.]name(scope, ...)[:ReturnType][[info]]"
fun loadMethods(contextClass: Class<*>, filePath: String): Map<String, MongoJSSymbol> {
  val stream = SqlDialectImplUtil.openDialectResource(contextClass, filePath) ?: return emptyMap()
  val result = mutableMapOf<String, MongoJSSymbol>()
  stream.bufferedReader().useLines { lines ->
    lines.forEach {
      val bracketStart = it.indexOf('(')
      assert(bracketStart >= 0)
      val givenName = it.substring(0, bracketStart)
      val dotIndex = givenName.indexOf('.')
      // A dot counts as a qualifier only after the first character, so "db.find(...)" yields name
      // "find" and parent "db", while a leading dot stays part of the name.
      val name = if (dotIndex > 0) it.substring(dotIndex + 1, bracketStart) else it.substring(0, bracketStart)
      val parent = if (dotIndex > 0) it.substring(0, dotIndex) else null
      val bracketEnd = it.indexOf(')')
      assert(bracketEnd > bracketStart)
      val params = it.substring(bracketStart + 1, bracketEnd)
        .split(',')
        .mapNotNull { scope ->
          if (scope.isBlank()) null else MongoJSExpressionContext.ExpressionScope.from(
            scope.trim()
          )
        }
      val colonIndex = it.indexOf(':')
      val methodBracketStart = it.indexOf('[')
      val method = if (methodBracketStart >= 0) {
        assert(methodBracketStart > colonIndex + 1)
        // The return type is the text between the colon and the opening bracket, so
        // "f(x):STRING[pure]" yields STRING. The method is marked pure only when the bracket text
        // is exactly "pure". Without a colon, the type is UNDEFINED.
        val returnType = if (colonIndex >= 0) MongoJSType.valueOf(it.substring(colonIndex + 1, methodBracketStart).trim()) else MongoJSType.UNDEFINED
        val methodBracketEnd = it.indexOf(']')
        assert(methodBracketEnd > methodBracketStart)
        val methodInfo = it.substring(methodBracketStart + 1, methodBracketEnd)
        MongoJSMethod(name, params, returnType, methodInfo == "pure")
      }
      else {
        val returnType = if (colonIndex >= 0) MongoJSType.valueOf(it.substring(colonIndex + 1).trim()) else MongoJSType.UNDEFINED
        MongoJSMethod(name, params, returnType)
      }
      // A repeated name replaces the earlier entry. If the qualifier already names a plain method,
      // the cast fails and the member is not stored.
      if (parent == null) result.put(name, method)
      else (result.getOrPut(parent) { MongoJSObject(parent) } as? MongoJSObject)?.members?.put(name, method)
    }
  }
  return result
}

// Each line reads "name(scope)"
fun loadOperators(contextClass: Class<*>, filePath : String): Map<String, MongoJSOperator> {
  val stream = SqlDialectImplUtil.openDialectResource(contextClass, filePath) ?: return emptyMap()
  val result = mutableMapOf<String, MongoJSOperator>()
  stream.bufferedReader().useLines { lines ->
    lines.forEach {
      val bracketStart = it.indexOf('(')
      val bracketEnd = it.indexOf(')')
      assert(bracketStart >= 0 && bracketEnd > bracketStart)
      val name = it.substring(0, bracketStart)
      assert(name.isNotEmpty())
      val scope = it.substring(bracketStart + 1, bracketEnd).trim()
      // A repeated operator name overwrites the earlier operator.
      result[name] = MongoJSOperator(name, MongoJSExpressionContext.ExpressionScope.from(scope))
    }
  }
  return result
}
