package com.intellij.database.dialects.oracle.testing.utplsql

/** A utPLSQL run: the settings it was started with. */
class UtPlSqlRunConfiguration(val state: UtPlSqlRunConfigurationState?)

/** The settings of a utPLSQL run: the data source whose tests run. */
class UtPlSqlRunConfigurationState(val dataSourceId: String?)
