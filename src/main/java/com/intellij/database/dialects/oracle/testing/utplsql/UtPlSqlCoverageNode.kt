package com.intellij.database.dialects.oracle.testing.utplsql

import com.intellij.coverage.CoverageSuitesBundle
import com.intellij.coverage.view.CoverageListNode
import com.intellij.coverage.view.CoverageViewManager.StateBean
import com.intellij.database.model.ObjectKind
import com.intellij.database.psi.DbElement
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiNamedElement

/** A database object in the coverage view; its children come from the view extension. */
class UtPlSqlCoverageNode(
  private val extension: UtPlSqlCoverageViewExtension,
  private val element: DbElement,
  project: Project,
  namedElement: PsiNamedElement,
  bundle: CoverageSuitesBundle,
  stateBean: StateBean,
) : CoverageListNode(project, namedElement, bundle, stateBean) {
  /**
   * The extension may give null, which becomes an empty list, so the node shows as a leaf.
   */
  override fun getChildren(): Collection<AbstractTreeNode<*>> = extension.getChildrenNodes(this) ?: emptyList()

  // a body is shown by the name of the package or type it belongs to
  override fun toString(): String =
    if (element.kind == ObjectKind.BODY) "${element.parent?.name} body" else element.name
}
