/*
 * Arranges a table's columns into a tree by their names. An unescaped '.' in a column name marks
 * nesting, and the prefix before the last such dot names the parent column. getParent and
 * getChildren both rely on isParent and isSimpleNode, so they build the same tree from either
 * direction.
 */
package com.intellij.database.dialects.base

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.view.DatabaseViewOptions
import com.intellij.database.view.DatabaseViewStructureProvider
import com.intellij.openapi.util.Condition
import com.intellij.util.containers.JBIterable
import java.util.function.Predicate

class BaseJsonDatabaseViewStructureProvider : DatabaseViewStructureProvider {

  /**
   * Columns report themselves as their own family, so nested and top-level columns group together.
   * Other kinds return null.
   */
  override fun getFamilyKinds(element: BasicElement): List<ObjectKind>? {
    if (element.kind == ObjectKind.COLUMN) {
      return mutableListOf(ObjectKind.COLUMN)
    }
    return null
  }

  override fun getParent(element: BasicElement): BasicElement? {
    if (element is BasicLikeColumn) {
      val name = element.name
      // A simple name, such as "a" or "a\.b", attaches straight to its table.
      if (isSimpleNode(name)) return element.parent
      val likeTable = element.likeTable
      if (likeTable != null) {
        val familyBase = likeTable.columns
        if (familyBase != null) {
          // The parent is the sibling whose name plus '.' prefixes this name and leaves a simple
          // remainder. For "a.b.c" that is "a.b", not "a".
          val column = familyBase.find(Predicate<BasicLikeColumn> { column ->
            column is BasicLikeColumn && isParent(column.name, element.name)
          }) as BasicLikeColumn?
          if (column != null) return column
        }
      }
      // If no such sibling column exists, the element falls back to its ordinary parent.
      return element.parent
    }
    return element.parent
  }

  override fun getChildren(element: BasicElement, kind: ObjectKind, viewOptions: DatabaseViewOptions): JBIterable<out BasicElement>? {
    if (element is BasicLikeColumn) {
      if (kind === ObjectKind.COLUMN || kind === ObjectKind.NONE) {
        val likeTable = element.likeTable
        return JBIterable.from(likeTable?.columns).filter(Condition<BasicLikeColumn> { column ->
          column is BasicLikeColumn && isParent(element.name, column.name)
        })
      }
    }
    else if (element is BasicLikeTable) {
      if (kind === ObjectKind.COLUMN) {
        // Only top-level columns are listed here. Nested ones are reached through their parent
        // column's children.
        return element.getDasChildren(kind).filter(Condition<BasicElement> { column ->
          column is BasicLikeColumn && isSimpleNode(column.name)
        })
      }
      else if (kind === ObjectKind.NONE) {
        // For NONE, children that are not columns are kept as they are.
        return element.getDasChildren(kind).filter(Condition<BasicElement> { column ->
          column !is BasicLikeColumn || isSimpleNode(column.getName())
        })
      }
    }
    return null
  }
}
