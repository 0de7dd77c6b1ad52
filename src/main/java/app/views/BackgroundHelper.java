package app.views;

import logging.LogUtils;

/**
 * RepeatPitchPanel's name for the shared view helpers of LogUtils (applyBackground sets a view's background drawable).
 */
public final class BackgroundHelper extends LogUtils {
}
