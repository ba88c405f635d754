package com.intellij.sql

/** Small helpers of the SQL support. */
object SqlUtilFun {
  /** 1 for true, 0 for false, as SQL flags are written. */
  @JvmStatic
  fun toInt(value: Boolean): Int = if (value) 1 else 0
}
