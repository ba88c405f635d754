package com.intellij.database.debugger

import com.intellij.database.model.DasObject
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.xdebugger.XSourcePosition

/** The source of a stored program as the IDE shows it: its file, and the model element it is of. */
interface SqlProgramSource {
  val file: VirtualFile
  /**
   * null where the source belongs to no model element.
   */
  val modelElement: DasObject?
}

/** A line (0-based) of a stored program's source. */
class SqlProgramPosition(val source: SqlProgramSource, private val line: Int) : XSourcePosition {
  override fun getFile(): VirtualFile = source.file

  override fun getLine(): Int = line

  override fun toString(): String = "${source.file.presentableUrl}:${line + 1}"
}

/** A line (0-based) of a file. */
fun createVirtualFilePosition(file: VirtualFile, line: Int): XSourcePosition = object : XSourcePosition {
  override fun getFile(): VirtualFile = file

  override fun getLine(): Int = line

  // Lines are shown 1-based, as in SqlProgramPosition.
  override fun toString(): String = "${file.presentableUrl}:${line + 1}"
}

/** Milliseconds since the moment; 0 for the moment 0, which stands for none. */
fun elapsedTime(moment: Long): Long = if (moment == 0L) 0L else System.currentTimeMillis() - moment
