/*
 * Wraps 29 posted actions in one Runnable class. The constructor stores a target object and an
 * integer selector. run() casts the target to the type that selector expects and hands it to a
 * static method of that type, or, for selector 5, calls a method on the target. The switch fixes
 * which target type goes with each selector, so a caller must pass a target that matches the
 * selector it picks. The object holds no other state, and each run() makes one delegated call.
 */
package androidx.compose.material.ripple;

import android.os.Bundle;
import android.view.View;

import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.installations.FirebaseInstallations;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import tasks.TaskRunner;
import playerui.ControlsVisibilityHelper;

import java.io.File;
import java.util.ArrayList;

public final class DelegatingRunnable implements Runnable {
    /**
     * Picks which branch run() takes; 0 through 28 each have their own case, and any other value
     * goes to the default branch.
     */
    public final /* synthetic */ int type;
    /**
     * Argument for the chosen call; its runtime type must match the cast in that branch, or run()
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        // Every branch returns right after its call, so no case falls through into the next.
        switch (type) {
            case 0:
                RippleHostView.a((RippleHostView) target);
                return;
            case 1:
                TextInputServiceAndroid.a((TextInputServiceAndroid) target);
                return;
            case 2:
                Carousel.a((Carousel) target);
                return;
            case 3:
                // Here the target is a list rather than the owning object, cast to a raw ArrayList
                // before it is passed.
                DefaultSpecialEffectsController.g((ArrayList) target);
                return;
            case 4:
                Fragment.a((Fragment) target);
                return;
            // Unlike the other branches, this one calls an instance method on the target instead
            // of a static helper.
            case 5:
                ((InvalidationTracker) target).onAutoCloseCallback$room_runtime_release();
                return;
            case 6:
                CoroutineWorker.a((CoroutineWorker) target);
                return;
            case 7:
                ConstraintTrackingWorker.b((ConstraintTrackingWorker) target);
                return;
            case 8:
                // The target here is the flush reason value itself, not a queue instance.
                AppEventQueue.e((FlushReason) target);
                return;
            case 9:
                UserDataStore.b((Bundle) target);
                return;
            case 10:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) target);
                return;
            case 11:
                CodelessMatcher.a((CodelessMatcher) target);
                return;
            case 12:
                ViewObserver.a((ViewObserver) target);
                return;
            case 13:
                CancellationTokenSource.a((CancellationTokenSource) target);
                return;
            case 14:
                Task.Companion.e((TaskCompletionSource) target);
                return;
            case 15:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) target);
                return;
            case 16:
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) target);
                return;
            case 17:
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) target);
                return;
            case 18:
                FileLruCache.a((FileLruCache) target);
                return;
            case 19:
                // Same class as case 18, but this branch expects an array of files as its target.
                FileLruCache.b((File[]) target);
                return;
            case 20:
                DeviceAuthDialog.h((DeviceAuthDialog) target);
                return;
            case 21:
                ToolTipPopup.b((ToolTipPopup) target);
                return;
            case 22:
                TaskRunner.runPosted((TaskRunner) target);
                return;
            case 23:
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) target);
                return;
            case 24:
                SsMediaSource.a((SsMediaSource) target);
                return;
            case 25:
                // For this branch the target only needs to be a View, not a BottomAppBar.
                BottomAppBar.a((View) target);
                return;
            case 26:
            // Selector 26 and any out-of-range selector, such as -1 or 29, both land here, so a
            // bad selector casts its target to YouTubePlayerSeekBar and throws ClassCastException
            // unless the target is one.
            default:
                YouTubePlayerSeekBar.a((YouTubePlayerSeekBar) target);
                return;
            case 27:
                FirebaseInstallations.b((FirebaseInstallations) target);
                return;
            case 28:
                ControlsVisibilityHelper.runPosted((ControlsVisibilityHelper) target);
                return;
        }
    }

    /**
     * The target comes first and the selector second; nothing is checked here, so a mismatched
     * pair only fails when run() executes.
     */
    public /* synthetic */ DelegatingRunnable(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }
}
