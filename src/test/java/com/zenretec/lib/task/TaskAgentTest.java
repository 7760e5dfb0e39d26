/*
 * Checks TaskAgent's offer tasks end to end: loading them, the start dialog, the WebActivity list
 * page, push notifications, display settings, finishing a task and the background check service.
 * setUp points AppContext and DiskCache at the application, makes a fresh activity current and
 * records each reward through rewardsListener. tearDown restores the TaskConfig and
 * LogConfigHolder statics that tests change. In the loaded data, ad type 6 has tasks and 7 has
 * none. Task 1001 opens a market page and pays 100 coins, and task 1002 targets
 * com.example.snowrace and pays 50.
 */
package com.zenretec.lib.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.android.core.ads.AdSdkConfig;
import com.zenretec.lib.task.service.TaskCheckService;
import com.zenretec.lib.task.ui.TaskShowMsg;
import com.zenretec.lib.task.ui.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.AppContext;
import ads.DiskCache;
import ads.LogConfigHolder;
import ads.MainHandler;
import ads.core.TaskBean;
import ads.core.TaskConfig;
import ads.core.TaskRepository;

@RunWith(RobolectricTestRunner.class)
public class TaskAgentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by rewardsListener; each test gets an empty list because JUnit makes a new instance
     * per test.
     */
    private final List<Integer> rewards = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        AppContext.context = app;
        DiskCache.init(app);
        AdSdkConfig.configureDomains();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainHandler.currentActivity = activity;
        TaskAgent.rewardsListener = (context, reward) -> rewards.add(reward);
    }

    @After
    public void tearDown() {
        TaskConfig.initTime = 0;
        TaskConfig.scene = null;
        TaskConfig.coinUnit = "coins";
        TaskConfig.coinCurrency = 1;
        TaskConfig.offerShowCoins = true;
        TaskConfig.rewardsIcon = "";
        TaskConfig.rewardsCount = 0;
        TaskConfig.openRemindDialog = false;
        LogConfigHolder.themeName = "";
        MainHandler.currentActivity = null;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /**
     * The idle runs any click work posted to the main looper before the test checks what opened.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts task 1001 through its dialog. */
    private void startFirstOffer() {
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        press(AlertDialog.BUTTON_POSITIVE);
        // Takes the market intent off the queue, so later nextStarted calls see only new starts.
        nextStarted();
    }

    @Test
    public void initDataLoadsTasksStartsTheCheckAndShowsKeptRewards() {
        // initTime starts an hour ahead, and initData is expected to bring it back to no later
        // than now.
        TaskConfig.initTime = System.currentTimeMillis() + 3_600_000;
        TaskShowMsg.addReward("30 coins");
        TaskAgent.initData(activity);
        TaskAgent.initData(activity);
        assertTrue(TaskConfig.initTime <= System.currentTimeMillis());
        assertTrue(TaskAgent.hasData(6));
        assertEquals(TaskCheckService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A reward kept before init is shown as a completion dialog by initData.
        assertEquals("Task complete! You got 30 coins.", message());

        // onDestroy stops the check service and drops the rewards listener.
        TaskAgent.onDestroy(activity);
        assertEquals(TaskCheckService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(TaskAgent.rewardsListener);
    }

    @Test
    public void hasDataByAdTypeAndReward() {
        TaskAgent.initData(activity);
        assertTrue(TaskAgent.hasData(6));
        assertTrue(TaskAgent.hasData(6, true));
        assertFalse(TaskAgent.hasData(7));
        // Type 1 has tasks but none with a reward until setRewardsCount(10), after which
        // hasData(1, true) is true.
        assertTrue(TaskAgent.hasData(1, false));
        assertFalse(TaskAgent.hasData(1, true));
        TaskAgent.setRewardsCount(10);
        assertTrue(TaskAgent.hasData(1, true));
    }

    @Test
    public void showTaskByDialogShowsTheFirstOpenTaskAndStartsIt() {
        TaskAgent.initData(activity);
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        assertEquals("Snow Run", shadowOf(dialog()).getTitle().toString());
        assertEquals("Play Snow Run and reach level 5.\nEarn 100 coins", message());
        assertEquals("Start", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Start opens the task's market link and marks 1001 RUNNING. The neutral button of the
        // next dialog opens the list with enterType 5.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.vqssdk", nextStarted().getDataString());
        assertEquals(TaskBean.TaskState.RUNNING, TaskRepository.getInstance().findTask("1001").getTaskState());
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(5, nextStarted().getIntExtra("enterType", -1));
    }

    @Test
    public void showTaskListOpensThePageWithTheEnterCode() {
        TaskAgent.initData(activity);
        // Type 7 has no tasks, so nothing starts. GAME_OVER's list page loads the offer URL with
        // enter=3, titled "Free Rewards".
        TaskAgent.showTaskList(activity, 7, TaskEnterType.ICON);
        assertNull(nextStarted());
        TaskAgent.showTaskList(activity, 6, TaskEnterType.GAME_OVER);
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity list = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Free Rewards", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("http://game.sdkhost.example/task/offer?enter=3", shadowOf((WebView) layout.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void pushTaskPostsANotificationOpeningTheList() {
        TaskAgent.initData(activity);
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Type 7 posts nothing. Type 6 posts "Free Rewards", whose content intent opens
        // WebActivity with adTypeKey "offer".
        TaskAgent.pushTask(activity, 7);
        assertEquals(0, shadowOf(manager).size());
        TaskAgent.pushTask(activity, 6);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Free Rewards", shadowOf(notification).getContentTitle().toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("offer", intent.getStringExtra("adTypeKey"));
    }

    @Test
    public void settingsChangeWhatTheDialogsShow() {
        TaskAgent.initData(activity);
        TaskAgent.setCoinUnit("gems");
        // Currency 2 turns 100 into "200 gems", and the icon name is resolved to that drawable.
        TaskAgent.setCoinCurrency(2f);
        TaskAgent.setRewardsIcon("abc_text_select_handle_right_mtrl_dark");
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        assertTrue(message().endsWith("\nEarn 200 gems"));
        assertEquals(com.vqssdk.R.drawable.abc_text_select_handle_right_mtrl_dark,
                shadowOf(((ImageView) dialog().findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
        press(AlertDialog.BUTTON_NEGATIVE);

        // Hiding coins drops the Earn line. The remind dialog then sits between Start and the
        // market launch, which happens only after its positive button.
        TaskAgent.setOfferNotShowCoins();
        TaskAgent.isOpenRemindDialog(true);
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        assertEquals("Play Snow Run and reach level 5.", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(nextStarted());
        assertEquals("Open Snow Run and complete the action to get your reward.", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.vqssdk", nextStarted().getDataString());
    }

    @Test
    public void setRewardsKeepsSingleRewardsThatTheTaskGives() {
        TaskAgent.initData(activity);
        // Each call adds an entry, so two calls keep two, the second being 1001. The dialog then
        // shows 5 × 2 = "10 stars".
        TaskAgent.setRewards("1001", "stars", "", 5, 2f);
        TaskAgent.setRewards("1001", "stars", "", 5, 2f);
        List<TaskBean> kept = (List<TaskBean>) AppContext.cache.getObject("singleRewards");
        assertEquals(2, kept.size());
        assertEquals("1001", kept.get(1).getId());
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        assertTrue(message().endsWith("\nEarn 10 stars"));
    }

    @Test
    public void setTaskListHeadKeepsTheHeaderWithTheTheme() {
        TaskAgent.initData(activity);
        LogConfigHolder.themeName = "dark";
        // An empty title and null colour fall back to "Free Rewards" and "#DC2625". The "dark"
        // theme turns head_bg.png into head_dark_bg.png, and headBgImage keeps just the file name.
        TaskAgent.setTaskListHead("", null, "http://game.sdkhost.example/img/head_bg.png");
        Map<String, String> head = (Map<String, String>) AppContext.cache.getObject("headAttribute");
        assertEquals("http://game.sdkhost.example/img/head_dark_bg.png", head.get("backgroudimg"));
        assertEquals("Free Rewards", head.get("headTitle"));
        assertEquals("#DC2625", head.get("backgroudColor"));
        assertEquals("head_dark_bg.png", AppContext.cache.getObject("headBgImage"));

        // With another theme-free image, "dark" gives bg_dark.png.
        TaskAgent.setTaskListHead("Daily", "#112233", "bg.png");
        head = (Map<String, String>) AppContext.cache.getObject("headAttribute");
        assertEquals("bg_dark.png", head.get("backgroudimg"));
        assertEquals("Daily", head.get("headTitle"));
    }

    @Test
    public void setTaskFinishedRewardsARunningTaskOnce() {
        TaskAgent.initData(activity);
        startFirstOffer();
        // A second finish of the same task pays nothing, so exactly one 100 reward is recorded.
        TaskAgent.setTaskFinished("1001", true);
        TaskAgent.setTaskFinished("1001", true);
        assertEquals(List.of(100), rewards);
        assertEquals("Task complete! You got 100 coins.", message());
    }

    @Test
    public void setTaskFinishedRulesEachBlockTheReward() {
        TaskAgent.initData(activity);
        // Each of these is refused: not yet running, false flag, unknown id, no current activity,
        // a target other than this app, and task 1002, which is verified by install. Only 1001
        // running with this package as target pays 100.
        TaskAgent.setTaskFinished("1001", true); // not running yet
        startFirstOffer();
        TaskAgent.setTaskFinished("1001", false);
        TaskAgent.setTaskFinished("9999", true);
        MainHandler.currentActivity = null;
        TaskAgent.setTaskFinished("1001", true);
        MainHandler.currentActivity = activity;
        TaskBean task = TaskRepository.getInstance().findTask("1001");
        task.getTaskContentBean().setTarget_id("com.example.other");
        TaskAgent.setTaskFinished("1001", true);
        TaskBean byInstall = TaskRepository.getInstance().findTask("1002");
        byInstall.setTaskState(TaskBean.TaskState.RUNNING);
        byInstall.getTaskContentBean().setTarget_id(activity.getPackageName());
        TaskAgent.setTaskFinished("1002", true); // verified by install, not by the app
        assertEquals(List.of(), rewards);
        task.getTaskContentBean().setTarget_id(activity.getPackageName());
        TaskAgent.setTaskFinished("1001", true);
        assertEquals(List.of(100), rewards);
    }

    @Test
    public void checkServiceCompletesARunningTaskOnceItsAppIsInstalled() {
        TaskAgent.initData(activity);
        TaskRepository.getInstance().findTask("1002").setTaskState(TaskBean.TaskState.RUNNING);
        // No reward comes while com.example.snowrace is missing. Once it is installed, 30 s on the
        // main looper lets the service's check pay the 50 coins and show the dialog.
        Robolectric.buildService(TaskCheckService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), rewards);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.snowrace";
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(List.of(50), rewards);
        assertEquals("Task complete! You got 50 coins.", message());
    }

    @Test
    public void guardKeepsTaskScreensFromStacking() {
        TaskAgent.initData(activity);
        // While a task dialog is open, a second dialog and the list are refused. While a list
        // activity is alive, dialogs are refused, and after the list is destroyed it can open
        // again.
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        AlertDialog first = dialog();
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        TaskAgent.showTaskList(activity, 6, TaskEnterType.OFFER);
        assertSame(first, dialog());
        assertNull(nextStarted());
        press(AlertDialog.BUTTON_NEGATIVE);

        TaskAgent.showTaskList(activity, 6, TaskEnterType.OFFER);
        org.robolectric.android.controller.ActivityController<WebActivity> list =
                Robolectric.buildActivity(WebActivity.class, nextStarted()).setup();
        TaskAgent.showTaskByDialog(activity, 6, TaskEnterType.OFFER);
        assertSame(first, dialog());
        list.destroy();
        TaskAgent.showTaskList(activity, 6, TaskEnterType.OFFER);
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
