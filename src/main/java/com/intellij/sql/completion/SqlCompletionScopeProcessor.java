package com.intellij.sql.completion;

import com.intellij.sql.psi.SqlScopeProcessor;

/** The scope processor of completion: it takes every name of the kinds it expects. */
public interface SqlCompletionScopeProcessor extends SqlScopeProcessor {
}
