// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.util;

public interface PsiModificationTracker {
  Object MODIFICATION_COUNT = new Object();
}
