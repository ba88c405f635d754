package com.intellij.database.dialects.oracle.debugger

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.xdebugger.breakpoints.XLineBreakpoint

/** A line of a stored program that an editor's line stands for. */
class OraProgramLine(val position: OraProgramPosition)

/** Turns editors' lines into the debugger's positions and breakpoints. */
object OracleDebugHelper {
  /** A breakpoint at a line of the script file: the script's lines count from its first line, 1-based. */
  fun prepareScriptLineBreakpoint(xbp: XLineBreakpoint<OraLineBreakpointProperties>, scriptFirstLineNr: Int): OraResult<OraRealLineBreakpoint> {
    val lineNr = xbp.line - scriptFirstLineNr + 1
    // Shown 1-based for the user.
    if (lineNr < 1) return ProblematicResult("The line ${xbp.line + 1} is before the script")
    return SuccessfulResult(OraRealLineBreakpoint(xbp, OraScriptPosition(lineNr)))
  }

  /** A breakpoint in a stored program's source file: only files that show a known program's source have lines of one. */
  fun prepareProgramLineBreakpoint(xbp: XLineBreakpoint<OraLineBreakpointProperties>, project: Project, lineMapper: OraProgramLineMapper): OraResult<OraRealLineBreakpoint> =
    ProblematicResult("${xbp.fileUrl} is not the source of a stored program")

  /**
   * Every file gives a problem result, whatever the line.
   */
  fun findOraPositionByVirtualFileLine(file: VirtualFile, line: Int, project: Project, lineMapper: OraProgramLineMapper): OraResult<OraProgramLine> =
    ProblematicResult("${file.presentableUrl} is not the source of a stored program")
}
