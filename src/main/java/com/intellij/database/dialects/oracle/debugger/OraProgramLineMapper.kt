package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.model.DasObject

/**
 * Maps the lines of a stored program as Oracle counts them (1-based, from its CREATE's first
 * line) to the lines of the file showing its source (0-based), which begins with that line.
 */
class OraProgramLineMapper {
  fun mapOraToFile(element: DasObject?, oraLine: Int): Int = oraLine - 1
}
