package com.intellij.database.model.basic;

/** A database that is one of several under a model's root. */
public interface BasicModMateDatabase extends BasicModDatabase {
}
