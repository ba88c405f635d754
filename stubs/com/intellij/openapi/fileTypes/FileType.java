// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileTypes;

/** A kind of file that the host knows, such as a language's source files. */
public interface FileType {
}
