// Plain stand-in for the host IDE platform class com.intellij.codeInspection.InspectionManager, written from the project's callers.
package com.intellij.codeInspection;

/** What makes the problems that inspections report: the identifier checks take it (here they report none). */
public class InspectionManager {
}
