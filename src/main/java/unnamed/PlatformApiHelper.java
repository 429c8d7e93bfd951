/*
 * Groups one-call wrappers for Android platform APIs: media-style notification setup, direct
 * writes of a Notification's heads-up view and audio attributes, outline clipping on motion labels
 * and buttons, and nested scrolling on views. Each method passes its arguments straight to one
 * platform call or field, without checks of its own.
 */
package unnamed;

import android.app.Notification;
import android.media.AudioAttributes;
import android.media.session.MediaSession;
import android.view.View;
import android.widget.RemoteViews;

import androidx.constraintlayout.utils.widget.MotionButton;
import androidx.constraintlayout.utils.widget.MotionLabel;

public abstract class PlatformApiHelper {
	public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
		mediaStyle.setMediaSession(token);
	}

	public static void setHeadsUpContentView(Notification notification, RemoteViews remoteViews) {
		// Writes the public field directly, so it changes an already built Notification in place.
		notification.headsUpContentView = remoteViews;
	}

	public static void setShowActionsInCompactView(Notification.MediaStyle mediaStyle, int[] actions) {
		mediaStyle.setShowActionsInCompactView(actions);
	}

	public static void setAudioAttributes(Notification notification, AudioAttributes audioAttributes) {
		notification.audioAttributes = audioAttributes;
	}

	public static void enableLabelClipToOutline(MotionLabel motionLabel) {
		motionLabel.setClipToOutline(true);
	}

	public static void disableLabelClipToOutline(MotionLabel motionLabel) {
		motionLabel.setClipToOutline(false);
	}

	public static void enableButtonClipToOutline(MotionButton motionButton) {
		motionButton.setClipToOutline(true);
	}

	public static void disableButtonClipToOutline(MotionButton motionButton) {
		motionButton.setClipToOutline(false);
	}

	public static void disableNestedScrolling(View view) {
		view.setNestedScrollingEnabled(false);
	}

	public static void enableNestedScrolling(View view) {
		view.setNestedScrollingEnabled(true);
	}
}
