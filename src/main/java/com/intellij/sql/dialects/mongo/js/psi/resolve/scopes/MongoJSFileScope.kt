/*
 * Resolves the MongoDB databases and collections visible from one PSI file. Data sources come from
 * the file's user data or its console, else from all the data sources found for the file. Their
 * model roots become named databases, and `db`-qualified references in the file supply extra
 * collections. Each derived map or list is cached on the file and recomputed when its dependency,
 * dbPsiFacade, changes.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.scopes

import com.intellij.database.DatabaseDataKeys
import com.intellij.database.console.JdbcConsoleProvider
import com.intellij.database.model.DasDataSource
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.util.DbImplUtilCore
import com.intellij.database.util.SearchPath
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.psi.SyntaxTraverser
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.sql.dialects.mongo.js.isDbReference
import com.intellij.sql.dialects.mongo.js.psi.MongoJSReferenceExpression
import com.intellij.sql.dialects.mongo.js.psi.resolve.getMongoHelper
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSDatabase
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.testFramework.LightVirtualFile
import com.intellij.util.containers.MultiMap

class MongoJSFileScope(private val file: PsiFile) : MongoJSScope {
  private val dbPsiFacade get() = DbPsiFacade.getInstance(file.project)
  /**
   * A light copy of a file is traced back to its original, so the console lookups below find the
   * console bound to the real file.
   */
  private val originalVirtualFile: VirtualFile
    get() {
      val virtualFile = file.viewProvider.virtualFile
      return (virtualFile as? LightVirtualFile)?.originalFile ?: virtualFile
    }
  private val databaseMap: MultiMap<String, MongoJSDatabase>
    get() = CachedValuesManager.getCachedValue(file) { CachedValueProvider.Result(computeDatabaseMap(), dbPsiFacade) }
  private val extraCollections: MultiMap<String, MongoJSCollection>
    get() = CachedValuesManager.getCachedValue(file) { CachedValueProvider.Result(computeExtraCollections(), dbPsiFacade) }
  /**
   * A data source or search path set as user data on the file wins over the console's; both are
   * null when neither exists.
   */
  private val dataSource: DasDataSource? get() = file.getUserData(DatabaseDataKeys.DATA_SOURCE_KEY) ?: JdbcConsoleProvider.getValidConsole(file.project, originalVirtualFile)?.dataSource
  private val searchPath: SearchPath? get() = file.getUserData(DatabaseDataKeys.SEARCH_PATH_KEY) ?: JdbcConsoleProvider.getValidConsole(file.project, originalVirtualFile)?.searchPath

  private fun computeDatabaseMap(): MultiMap<String, MongoJSDatabase> {
    val results = MultiMap<String, MongoJSDatabase>()
    // A single explicit data source narrows the scan; otherwise every data source SqlImplUtil
    // finds for the file is scanned, and equal root names across sources pile up under one key.
    val dataSources = dataSource?.let { listOf(it) } ?: SqlImplUtil.getDataSources(file)

    dataSources.forEach { dataSource ->
      val dbDataSource = dbPsiFacade.findDataSource(dataSource.uniqueId)

      dataSource.model.modelRoots.forEach root@{ root ->
        val psi = DbImplUtilCore.findElement(dbDataSource, root) ?: return@root

        results.putValue(root.name, MongoJSDatabase(psi.name, psi))
      }
    }

    return results
  }

  /**
   * Example: a search path of a and b yields every database keyed a, then every one keyed b; an
   * absent name adds nothing, and an empty or missing path means all databases.
   */
  private fun computeCurrentDatabases(): Collection<MongoJSDatabase> {
    val names = searchPath?.elements?.map { it.name } ?: emptyList()

    return if (names.isEmpty()) {
      databaseMap.values()
    } else {
      names.flatMap { getDatabases(it) }
    }
  }

  // Maps database names to collections referenced through a `db` qualifier in this file
  private fun computeExtraCollections(): MultiMap<String, MongoJSCollection> {
    val helper = getMongoHelper(file) ?: return MultiMap.empty()
    val results = MultiMap<String, MongoJSCollection>()

    SyntaxTraverser.psiTraverser(file).filter(MongoJSReferenceExpression::class.java).forEach { expr ->
      val qualifier = expr.qualifier as? MongoJSReferenceExpression ?: return@forEach
      if (!qualifier.isDbReference()) return@forEach

      // Only a reference with exactly one resolve target counts; that collection is then recorded
      // under every database the qualifier resolves to.
      val result = expr.reference.multiResolve(false).singleOrNull() ?: return@forEach
      val collection = helper.getSymbol(result) as? MongoJSCollection ?: return@forEach

      qualifier.reference.multiResolve(false).forEach qualifier@{ result ->
        val database = helper.getSymbol(result) as? MongoJSDatabase ?: return@qualifier

        results.putValue(database.name, collection)
      }
    }

    return results
  }

  override fun equals(other: Any?) = other is MongoJSFileScope && file == other.file
  override fun hashCode() = file.hashCode()

  override fun getDatabases(name: String): Collection<MongoJSDatabase> = databaseMap[name]
  override fun getDatabases(): Collection<MongoJSDatabase> = databaseMap.values()
  override fun getCurrentDatabases(): Collection<MongoJSDatabase> =
    CachedValuesManager.getCachedValue(file) { CachedValueProvider.Result(computeCurrentDatabases(), dbPsiFacade) }
  /**
   * Looked up by name, so same-named databases from different data sources share one collection
   * list.
   */
  override fun getExtraCollections(database: MongoJSDatabase): Collection<MongoJSCollection> = extraCollections[database.name]
}
