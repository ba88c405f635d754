package com.intellij.database.dialects.oracle.testing.utplsql

import com.intellij.coverage.CoverageSuite

/** The coverage of one utPLSQL run of a data source. */
class UtPlSqlCoverageSuite(val configuration: UtPlSqlRunConfiguration?, val data: UtPlSqlCoverageData) : CoverageSuite
