package com.intellij.sql.dataFlow;

/** How a dialect names the errors that its exception handlers catch, for the editor's data-flow checks. */
public interface SqlErrorSpecHelper {
}
