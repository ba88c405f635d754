package com.intellij.sql.psi;

/** CREATE DATABASE (a catalog in SQL's words): the database and its options. */
public interface SqlCreateCatalogStatement extends SqlCreateStatement {
}
