package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlScopeProcessor;

/** The base of the resolve and completion walks' processors. */
public abstract class SqlScopeProcessorBase implements SqlScopeProcessor {
}
