/*
 * Static one-line wrappers that call view, label, button and media-style setters or assign
 * notification fields.
 */
package unnamed;

import android.app.Notification;
import android.media.AudioAttributes;
import android.media.session.MediaSession;
import android.view.View;
import android.widget.RemoteViews;

import androidx.constraintlayout.utils.widget.MotionButton;
import androidx.constraintlayout.utils.widget.MotionLabel;

/**
 * Abstract and holding only static methods, so it is not instantiated directly.
 */
public abstract class ViewHelperCompat {
    public static void enableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(true);
    }

    public static void setNotificationAudioAttributes(Notification notification, AudioAttributes audioAttributes) {
        // Assigns the public field on the given Notification object directly instead of going
        // through a builder.
        notification.audioAttributes = audioAttributes;
    }

    public static void setHeadsUpContentView(Notification notification, RemoteViews remoteViews) {
        // Like the audio attributes, this changes only the field on the notification object that
        // is passed in.
        notification.headsUpContentView = remoteViews;
    }

    public static void clipLabelToOutline(MotionLabel motionLabel) {
        // Each clip and unclip pair differs only in the fixed boolean passed to setClipToOutline.
        motionLabel.setClipToOutline(true);
    }

    public static void setCompactActionIndices(Notification.MediaStyle style, int[] compactActionList) {
        // The array is passed on as given; its entries are indices into the notification's
        // actions.
        style.setShowActionsInCompactView(compactActionList);
    }

    public static void unclipLabelFromOutline(MotionLabel motionLabel) {
        motionLabel.setClipToOutline(false);
    }

    public static void disableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(false);
    }

    public static void clipButtonToOutline(MotionButton motionButton) {
        motionButton.setClipToOutline(true);
    }

    public static void unclipButtonFromOutline(MotionButton motionButton) {
        motionButton.setClipToOutline(false);
    }

    public static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

}
