package com.intellij.sql.dialects.postgres.psi;

import com.intellij.sql.psi.SqlRoutineDefinition;

/** A PostgreSQL routine (CREATE FUNCTION / PROCEDURE): its body is the statement of its code block. */
public interface PgRoutineDefinition extends SqlRoutineDefinition {
}
