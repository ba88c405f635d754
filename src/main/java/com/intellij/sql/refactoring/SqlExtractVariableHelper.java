package com.intellij.sql.refactoring;

/** How a dialect declares a variable for an expression that the editor's refactoring extracts. */
public interface SqlExtractVariableHelper {
}
