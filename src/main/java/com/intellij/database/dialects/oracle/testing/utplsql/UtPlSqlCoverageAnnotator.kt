package com.intellij.database.dialects.oracle.testing.utplsql

import com.intellij.coverage.CoverageDataManager
import com.intellij.coverage.CoverageSuitesBundle
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import java.util.Locale

/**
 * Tells the covered share of lines of a data source's source files and folders from the utPLSQL
 * suites of the bundle. The source storage holds a folder per data source (its id), in it a
 * folder per schema and the units' files, `NAME.ext`.
 */
class UtPlSqlCoverageAnnotator {
  fun getFileCoverageInformationString(file: PsiFile, bundle: CoverageSuitesBundle, manager: CoverageDataManager): String? {
    val vFile = file.virtualFile
    val schemaDir = vFile.parent ?: return null
    // A file counts only two folders deep: its schema's folder, in the folder named by the data
    // source's id.
    val dataSourceId = schemaDir.parent?.name ?: return null
    // Name and owner are uppercased and the extension lowercased, as the coverage data keys them;
    // a file with no dot keeps its whole name and an empty extension.
    val name = vFile.name.substringBeforeLast('.').uppercase(Locale.ROOT)
    val extension = vFile.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
    val schema = schemaDir.name.uppercase(Locale.ROOT)
    return info(linesOf(bundle, dataSourceId) { it.name == name && it.extension == extension && it.owner == schema })
  }

  fun getDirCoverageInformationString(dir: PsiDirectory, bundle: CoverageSuitesBundle, manager: CoverageDataManager): String? {
    val vDir: VirtualFile = dir.virtualFile
    val parent = vDir.parent ?: return null
    // a data source's folder lies in the storage root, a schema's in its data source's folder; a unit
    // whose path names no owner, or of a type the storage keeps no file of, lies in neither
    if (parent.parent == null) return info(linesOf(bundle, vDir.name) { it.owner != null && it.extension in STORED })
    // Any deeper folder is read as a schema of the data source its parent names.
    val schema = vDir.name.uppercase(Locale.ROOT)
    return info(linesOf(bundle, parent.name) { it.owner == schema && it.extension in STORED })
  }

  /** The extensions of the storage's files (DbSrcUtils). */
  private val STORED = setOf("pkb", "tpb", "fnc", "prc")

  /**
   * Every suite of the data source adds its own lines, so a line in two suites counts twice in the
   * share.
   */
  private fun linesOf(bundle: CoverageSuitesBundle, dataSourceId: String, filter: (UtPlSqlCoverageData.UnitKey) -> Boolean): List<Boolean> {
    return bundle.suites.filterIsInstance<UtPlSqlCoverageSuite>()
      .filter { it.configuration?.state?.dataSourceId == dataSourceId }
      .flatMap { suite -> suite.data.units.filterKeys(filter).values.flatMap { it.values } }
  }

  private fun info(lines: List<Boolean>): String? {
    if (lines.isEmpty()) return null
    // Whole percent, rounded down: 2 of 3 lines gives 66%; no lines gives null, not 0%.
    return "${lines.count { it } * 100 / lines.size}% lines covered"
  }
}
