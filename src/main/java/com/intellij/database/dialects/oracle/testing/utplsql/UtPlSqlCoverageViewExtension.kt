/*
 * Builds the utPLSQL coverage tree view out of database elements and fills its cells with coverage
 * text from the annotator. The top-level nodes are the data sources of the bundle's utPLSQL
 * suites. Expanding a node walks from a data source root into schemas, and from a schema into
 * routines, object types and package bodies. Percentages and summaries map each element to its
 * file or directory in database source storage and ask the annotator about it. Each created child
 * node is linked to the node that was expanded.
 */
package com.intellij.database.dialects.oracle.testing.utplsql

import com.intellij.coverage.CoverageSuite
import com.intellij.coverage.CoverageSuitesBundle
import com.intellij.coverage.view.CoverageListRootNode
import com.intellij.coverage.view.CoverageViewExtension
import com.intellij.coverage.view.CoverageViewManager.StateBean
import com.intellij.coverage.view.ElementColumnInfo
import com.intellij.coverage.view.PercentageCoverageColumnInfo
import com.intellij.database.DatabaseBundle
import com.intellij.database.dataSource.srcStorage.DbSrcUtils
import com.intellij.database.model.ObjectKind
import com.intellij.database.psi.DbDataSource
import com.intellij.database.psi.DbElement
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.util.DbImplUtil
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.PomTargetPsiElement
import com.intellij.pom.references.PomService
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiNamedElement
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.ColumnInfo

class UtPlSqlCoverageViewExtension(
  private val project: Project,
  private val annotator: UtPlSqlCoverageAnnotator,
  private val suiteBundle: CoverageSuitesBundle,
  private val stateBean: StateBean,
  superProject: Project,
  superCoverageSuitesBundle: CoverageSuitesBundle,
  superStateBean: StateBean,
) : CoverageViewExtension(superProject, superCoverageSuitesBundle, superStateBean) {
  override fun createColumnInfos(): Array<ColumnInfo<*, *>> {
    // Two columns: the element itself and a percentage column at index 1 titled with the
    // statistics message.
    return arrayOf(ElementColumnInfo(), PercentageCoverageColumnInfo(1, DatabaseBundle.message("coverage.view.column.name.statistics"), mySuitesBundle, myStateBean))
  }

  /**
   * Maps the node's database element to its source-storage directory as PSI; yields null when the
   * element has no directory or the directory has no PSI form.
   */
  private fun dir(node: AbstractTreeNode<*>): PsiDirectory? {
    val e = node.value as DbElement
    return DbSrcUtils.findDbSrcDir(e)?.let { PsiManager.getInstance(project).findDirectory(it) }
  }

  private fun file(node: AbstractTreeNode<*>): PsiFile? {
    val e = node.value as DbElement
    return DbSrcUtils.findDbSrcFile(e, false)?.let { PsiManager.getInstance(project).findFile(it) }
  }

  override fun getSummaryForNode(node: AbstractTreeNode<*>): String? {
    // Statistics exist only when the element has a source directory; file-level data is not used
    // for summaries.
    val statInfo = dir(node)?.let { annotator.getDirCoverageInformationString(it, mySuitesBundle, myCoverageDataManager) }
    // Passes 1 when statistics were found and 0 otherwise, so the bundle message can pick its
    // wording.
    return DatabaseBundle.message("coverage.summary.for.node", statInfo?.let { 1 } ?: 0, statInfo, node)
  }

  override fun getSummaryForRootNode(childNode: AbstractTreeNode<*>): String? {
    return null
  }

  override fun getPercentage(columnIdx: Int, node: AbstractTreeNode<*>): String? {
    // File coverage wins over directory coverage; columnIdx is ignored because only one percentage
    // column exists.
    return file(node)?.let { annotator.getFileCoverageInformationString(it, mySuitesBundle, myCoverageDataManager) }
           ?: dir(node)?.let { annotator.getDirCoverageInformationString(it, mySuitesBundle, myCoverageDataManager) }
  }

  override fun getParentElement(element: PsiElement): PsiElement? {
    return element.parent
  }

  override fun createRootNode(): AbstractTreeNode<*> {
    val project = myProject
    // The root holds a synthetic PSI element made from RootNodePomTarget; getChildrenNodes
    // recognises it as a PomTargetPsiElement and expands it into the suite nodes.
    val element = PomService.convertToPsi(myProject, RootNodePomTarget()) as PsiNamedElement
    return CoverageListRootNode(project, element, mySuitesBundle, myStateBean)
  }

  override fun getVirtualFile(item: Any?): VirtualFile? {
    // Items that are not database elements, or have no stored source, give null.
    return (item as? DbElement)?.let { DbSrcUtils.findDbSrcFile(it, false) }
  }

  override fun getChildrenNodes(node: AbstractTreeNode<*>): List<AbstractTreeNode<*>>? {
    val nodeElement = node.value
    val result: List<AbstractTreeNode<*>>
    when (nodeElement) {
      is PomTargetPsiElement -> result = createTopLevelNodes()

      is DbElement -> {
        val kind = nodeElement.kind
        val children: JBIterable<DbElement> = when (kind) {
          ObjectKind.ROOT -> {
            // keep only children inside the data source's introspection scope
            val scope = DbImplUtil.getIntrospectionScope(nodeElement.dataSource)
            nodeElement.getDasChildren(null).filter(ChildIntrospectedCondition(scope))
          }
          // Schema children are listed in order: routines, then object types, then packages, each
          // expanded by its flattener.
          ObjectKind.SCHEMA -> {
            nodeElement.getDasChildren(ObjectKind.ROUTINE).filter(DbElement::class.java)
              .append(nodeElement.getDasChildren(ObjectKind.OBJECT_TYPE).flatten(ObjectTypeFlattener))
              .append(nodeElement.getDasChildren(ObjectKind.PACKAGE).flatten(PackageBodyFlattener))
          }
          else -> {
            // Every other kind is a leaf, so its node gets no children.
            JBIterable.empty()
          }
        }
        result = children.map { child: DbElement ->
          createNode(child)
        }.toList()
      }

      else -> {
        result = emptyList()
      }
    }

    // Links every new child to the expanded node, including the suite nodes under the root.
    result.forEach { it.setParent(node) }
    return result
  }

  /**
   * The element is passed both as the node value and as its named PSI element, and the node also
   * receives this extension.
   */
  private fun createNode(element: DbElement): AbstractTreeNode<*> {
    return UtPlSqlCoverageNode(this,
                               element,
                               myProject,
                               element as PsiNamedElement,
                               mySuitesBundle,
                               myStateBean)
  }

  private fun createSuiteNode(suite: CoverageSuite): AbstractTreeNode<Any>? {
    // Non-utPLSQL suites give null and are dropped by mapNotNullTo in createTopLevelNodes.
    if (suite !is UtPlSqlCoverageSuite) return null

    val dasModelService = DbPsiFacade.getInstance(myProject)
    // A missing configuration or state gives a null id here; if no data source is found, the suite
    // is skipped.
    val dataSourceId = suite.configuration?.state?.dataSourceId

    val dasDataSource: DbDataSource = dasModelService.findDataSource(dataSourceId) ?: return null

    return createNode(dasDataSource) as AbstractTreeNode<Any>
  }

  override fun createTopLevelNodes(): List<AbstractTreeNode<Any>> {
    // Looking up data sources reads the project model, so the whole mapping runs inside a read
    // action and returns its list.
    return ReadAction.compute<List<AbstractTreeNode<Any>>, RuntimeException> {
      mySuitesBundle.suites.mapNotNullTo(ArrayList()) { suite: CoverageSuite -> createSuiteNode(suite) }
    }
  }
}
