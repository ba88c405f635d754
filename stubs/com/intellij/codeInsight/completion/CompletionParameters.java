// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.codeInsight.completion;

/** Where and how a completion was asked for; completion in a plain field has no more to say. */
public final class CompletionParameters {
}
