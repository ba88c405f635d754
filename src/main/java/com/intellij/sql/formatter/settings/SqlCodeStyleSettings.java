package com.intellij.sql.formatter.settings;

/** The SQL code style settings of a dialect: how its SQL is written. */
public class SqlCodeStyleSettings {
}
