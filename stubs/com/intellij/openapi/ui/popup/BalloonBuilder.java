// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.ui.popup;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

public interface BalloonBuilder {
  /** Hides the balloon that many milliseconds after it shows. */
  @NotNull BalloonBuilder setFadeoutTime(long fadeoutTime);

  @NotNull BalloonBuilder setFillColor(@NotNull Color color);

  @NotNull Balloon createBalloon();
}
