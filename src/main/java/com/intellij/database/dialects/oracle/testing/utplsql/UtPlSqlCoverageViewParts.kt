package com.intellij.database.dialects.oracle.testing.utplsql

import com.intellij.database.dataSource.DataSourceSchemaMapping
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.psi.DbElement
import com.intellij.database.util.TreePattern
import com.intellij.openapi.util.Condition
import com.intellij.pom.PomNamedTarget
import java.util.function.Function

/** The target of the coverage view's root node. */
class RootNodePomTarget : PomNamedTarget {
  /**
   * The fixed name of the coverage view's root.
   */
  override fun getName(): String = "utPLSQL coverage"
}

/** Keeps the elements that lie in the introspection scope. */
class ChildIntrospectedCondition(private val scope: TreePattern) : Condition<DbElement> {
  override fun value(element: DbElement): Boolean {
    // An element with no basic delegate is never in scope.
    val delegate = element.delegate as? BasicElement ?: return false
    return DataSourceSchemaMapping.matches(scope, delegate)
  }
}

/** An object type stands in the coverage view by its body, which holds its code. */
object ObjectTypeFlattener : Function<DbElement, Iterable<DbElement>> {
  /**
   * Only the type's BODY children are kept, so a type with no body adds nothing to the view.
   */
  override fun apply(element: DbElement): Iterable<DbElement> = element.getDasChildren(ObjectKind.BODY)
}

/** A package stands in the coverage view by its body, which holds its code. */
object PackageBodyFlattener : Function<DbElement, Iterable<DbElement>> {
  /**
   * Only the package's BODY children are kept, so a package with no body adds nothing.
   */
  override fun apply(element: DbElement): Iterable<DbElement> = element.getDasChildren(ObjectKind.BODY)
}
