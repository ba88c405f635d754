package com.intellij.database.model.basic;

/** The root of a model whose root is its one database: the schemas hang right below it. */
public interface BasicSingleDatabaseRoot extends BasicRoot, BasicDatabase {
}
