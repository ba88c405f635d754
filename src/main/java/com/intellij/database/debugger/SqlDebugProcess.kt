package com.intellij.database.debugger

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession

/** The debug process of an SQL debugger, which its controller makes for the IDE's debug session. */
abstract class SqlDebugProcess(session: XDebugSession) : XDebugProcess(session)
