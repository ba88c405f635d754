package com.intellij.database.view;

/** The display options of the database tree that a structure provider is given. */
public class DatabaseViewOptions {
}
