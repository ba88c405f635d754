package com.intellij.sql.psi.stubs;

import com.intellij.database.model.basic.BasicTable;

/** What an index of SQL files keeps of a CREATE TABLE statement; its stub type is a {@link SqlTableElementType}. */
public interface SqlTableStub extends SqlDefinitionStub<BasicTable> {
}
