// Stand-in for the game's start and its engine: starts GplusActivity on Robolectric and makes the engine's calls from -Dcalls.
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlerio.snowUtils.GplusActivity;
import com.server.SdkServers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: -Dcalls="name arg ...;Class.name arg ...;press positive" calls GplusActivity's methods (or a static
 * method) as the engine would (an Activity argument is the game's, "$" the last value returned); "press
 * positive|negative|neutral" presses a button of the dialog shown, "wait N" lets N seconds pass. After each
 * step it prints return values, dialogs, toasts, views on the activity and started activities; native calls are
 * printed by ShadowGplusActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    private GplusActivity activity;
    private int dialogs, toasts, notifications;
    private List<View> views = new ArrayList<>();
    private boolean finishing;
    private Object returned;

    @Test
    public void run() throws Exception {
        SdkServers.start(System.getProperty("country", "US"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            ActivityController<GplusActivity> controller = Robolectric.buildActivity(GplusActivity.class).setup();
            activity = controller.get();
            settle();
            System.out.println("started: " + activity.getClass().getSimpleName() + " resumed, landscape="
                    + (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
            report();
            for (String call : System.getProperty("calls", "").split(";")) {
                if (!call.isBlank()) {
                    System.out.println("> " + call.trim());
                    call(call.trim());
                    settle();
                    report();
                }
            }
            controller.pause().stop();
            System.out.println("paused, stopped; a day later, in the background:");
            // Out of sight the app is in the background; a day passes, so pending notifications are due.
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                    activity.getPackageName(), 1, null);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
            ShadowSystemClock.advanceBy(Duration.ofDays(1));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            report();
            controller.destroy();
            System.out.println("destroyed");
        } finally {
            SdkServers.stop();
        }
    }

    private void call(String call) throws Exception {
        List<String> args = new ArrayList<>();
        Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(call);
        while (matcher.find()) {
            args.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        String name = args.remove(0);
        if (name.equals("wait")) {
            // The time passes on the main looper and on the wall clock, which the SDKs' own timers and threads read.
            for (long second = Long.parseLong(args.get(0)); second > 0; second--) {
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            return;
        }
        if (name.equals("press")) {
            int which = List.of("neutral", "negative", "positive").indexOf(args.get(0)) - 3;
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
            return;
        }
        Class<?> type = activity.getClass();
        if (name.contains(".")) {
            type = find(name.substring(0, name.lastIndexOf('.')));
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(args.get(i), method.getParameterTypes()[i]);
                }
                Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, values);
                if (method.getReturnType() != void.class) {
                    returned = result;
                    System.out.println("returned: " + (result instanceof Bitmap ? "Bitmap " + ((Bitmap) result).getWidth()
                            + "x" + ((Bitmap) result).getHeight() : result));
                }
                return;
            }
        }
        throw new NoSuchMethodException(call);
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        // Only the game's and its SDKs' classes: the engine reaches nothing else, the billing stand-in included.
        for (String pkg : new String[]{"com.seldebex.", "com.zenretec.lib.", "com.norlerio.snowUtils."}) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    /** An Activity or Context parameter takes the game's activity, "$" the value the last call returned. */
    private Object convert(String arg, Class<?> type) {
        if (type.isInstance(activity)) return activity;
        if (arg.equals("$")) return returned;
        if (type == boolean.class) return Boolean.parseBoolean(arg);
        if (type == int.class) return Integer.parseInt(arg);
        if (type == long.class) return Long.parseLong(arg);
        if (type == float.class) return Float.parseFloat(arg);
        return arg;
    }

    /** Runs the main looper, gives worker threads a moment to answer, and runs it again. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void report() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            StringBuilder line = new StringBuilder("dialog: " + shadowOf(dialog).getTitle());
            if (dialog instanceof AlertDialog) {
                line.append(" | ").append(shadowOf((AlertDialog) dialog).getMessage());
                for (int which = -1; which >= -3; which--) {
                    View button = ((AlertDialog) dialog).getButton(which);
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        line.append(" [").append(((TextView) button).getText()).append("]");
                    }
                }
            } else {
                line.append(texts(dialog.getWindow().getDecorView()).trim());
            }
            System.out.println(line);
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> now = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            now.add(content.getChildAt(i));
        }
        for (View view : now) {
            if (!views.contains(view)) {
                System.out.println("view added: " + describe(view) + " " + view.getWidth() + "x" + view.getHeight()
                        + " at " + view.getLeft() + "," + view.getTop());
            }
        }
        for (View view : views) {
            if (!now.contains(view)) {
                System.out.println("view removed: " + describe(view));
            }
        }
        views = now;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started activity: " + started + (started.getExtras() != null ? " " + started.getExtras() : ""));
        }
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        for (; notifications < posted.size(); notifications++) {
            Notification notification = posted.get(notifications);
            System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE) + " | "
                    + notification.extras.get(Notification.EXTRA_TEXT));
        }
        if (activity.isFinishing() && !finishing) {
            finishing = true;
            System.out.println("activity finishing");
        }
    }

    /** The texts that a dialog's views show, each after a space. */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? " " + ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static String describe(View view) {
        return view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
