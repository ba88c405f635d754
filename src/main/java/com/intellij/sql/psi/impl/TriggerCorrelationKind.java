package com.intellij.sql.psi.impl;

/** The row of its table that a trigger's (or a rule's) correlation name stands for. */
public enum TriggerCorrelationKind {
  /** The row before the change. */
  OLD,
  /** The row after the change. */
  NEW
}
