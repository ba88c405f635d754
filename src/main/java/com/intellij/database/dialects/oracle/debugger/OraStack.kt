package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.debugger.SqlProgramPosition
import com.intellij.ui.ColoredTextContainer
import com.intellij.ui.SimpleTextAttributes
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator
import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XExecutionStack
import com.intellij.xdebugger.frame.XNamedValue
import com.intellij.xdebugger.frame.XStackFrame
import com.intellij.xdebugger.frame.XValueChildrenList
import com.intellij.xdebugger.frame.XValueNode
import com.intellij.xdebugger.frame.XValuePlace

/**
 * The stack of a stop, its top frame first, as the controller makes it from the positions; a
 * frame's variables are read from the server when the frame is opened.
 */
class OraStack(
  private val variableFinder: OraVariableFinder,
  private val debuggingSession: OraDebuggingSession,
  private val evaluator: XDebuggerEvaluator,
) : XExecutionStack("Oracle") {
  /**
   * Kept in the order the make methods are called; the first added is the top frame.
   */
  private val frames = ArrayList<OraStackFrame>()

  fun makeScriptFrame(nr: Int, position: OraScriptPosition, sourcePosition: XSourcePosition) =
    add(OraStackFrame(nr, position, sourcePosition, "script"))

  /** A script line of a routine call the console wrapped in a block of its own, which has no file. */
  fun makeRoutineWrapperFrame(nr: Int, position: OraScriptPosition) =
    add(OraStackFrame(nr, position, null, "routine call"))

  /**
   * The frame's title is the program's schema.name.
   */
  fun makeProgramFrame(nr: Int, position: OraProgramPosition, programPosition: SqlProgramPosition) =
    add(OraStackFrame(nr, position, programPosition, position.program.toString()))

  fun makeUnknownFrame(nr: Int, position: OraPosition) =
    add(OraStackFrame(nr, position, null, "unknown"))

  private fun add(frame: OraStackFrame) {
    frames.add(frame)
  }

  override fun getTopFrame(): XStackFrame? = frames.firstOrNull()

  override fun computeStackFrames(firstFrameIndex: Int, container: XStackFrameContainer) {
    // The list is complete, so true tells the debugger no more frames follow.
    container.addStackFrames(frames.drop(firstFrameIndex), true)
  }

  /** A frame: its number (the outermost is 1), position and where its source is shown. */
  inner class OraStackFrame(val nr: Int, val position: OraPosition, private val sourcePosition: XSourcePosition?, private val title: String) : XStackFrame() {
    override fun getSourcePosition(): XSourcePosition? = sourcePosition

    override fun getEvaluator(): XDebuggerEvaluator = evaluator

    override fun customizePresentation(component: ColoredTextContainer) {
      component.append("#$nr $title line ${position.lineNr}", SimpleTextAttributes.REGULAR_ATTRIBUTES)
    }

    override fun computeChildren(node: XCompositeNode) {
      val variables = variableFinder.findVariables(sourcePosition)
      // With no variables the server is not asked, but the node is still closed with an empty
      // list.
      if (variables.isEmpty()) {
        node.addChildren(XValueChildrenList.EMPTY, true)
        return
      }
      // DBMS_DEBUG counts frames from the top one, 0
      debuggingSession.issueCommand(RetrieveVariablesCommand(frames.indexOf(this), variables) { values ->
        val list = XValueChildrenList()
        for (v in variables) {
          // Variables the server gave no value for, such as those out of scope, are left out.
          val value = values[v] ?: continue
          list.add(OraVariableValue(v.qname, value.toString()))
        }
        node.addChildren(list, true)
      })
    }
  }

  private class OraVariableValue(name: String, private val value: String) : XNamedValue(name) {
    override fun computePresentation(node: XValueNode, place: XValuePlace) {
      // No icon or type is shown, and the value has no children.
      node.setPresentation(null, null, value, false)
    }
  }
}
