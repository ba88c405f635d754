package com.intellij.database.model;

/** A column as a parsed source defines it (a table's column definition, a query's output column). */
public interface PsiColumn extends PsiObject, DasTypedObject {
}
