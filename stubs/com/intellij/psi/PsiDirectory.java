// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** A directory as a program element. */
public interface PsiDirectory extends PsiFileSystemItem {
}
