package com.intellij.sql.psi.stubs;

import com.intellij.database.model.basic.BasicElement;

/** What an index of SQL files keeps of a typed definition (a variable, a cursor) whose element is a {@code T}. */
public interface SqlTypedDefinitionStub<T> extends SqlDefinitionStub<BasicElement> {
}
