package com.intellij.database.model;

/** A table as a parsed source defines it (a table definition, a table expression's rows). */
public interface PsiTable extends PsiObject, DasTable {
}
