package com.intellij.sql.refactoring.extractFunction;

/** How a dialect writes a routine for statements that the editor's refactoring extracts. */
public interface SqlExtractFunctionHelper {
}
