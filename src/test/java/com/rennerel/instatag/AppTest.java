package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.rennerel.instatag.Activity.ActivityRating;
import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.Activity.ZApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What the screen tests share: each test is a first start of the app (a new data folder), driven
 * through its activities as a user drives them. Background tasks run in line, so a search or a
 * load has finished once the main looper is idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return launch(type, new Intent(app, type)).get();
    }

    /** The main screen with the tab of this id tapped. */
    protected MainActivity tab(int tabId) {
        MainActivity main = start(MainActivity.class);
        main.findViewById(tabId).performClick();
        idle();
        return main;
    }

    /** Types the text into the search field and sends the keyboard's search action. */
    protected static void search(Activity screen, int fieldId, String text) {
        EditText field = screen.findViewById(fieldId);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Touches the field at its right end, where a clear icon sits. */
    protected static void touchRightEnd(EditText field) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field.getRight() - 1, 5, 0));
    }

    /**
     * Expects the screen under the controller to have opened the rating screen; proceeds there and
     * comes back to that screen.
     */
    protected void proceedOnRating(ActivityController<?> below) {
        Intent rating = nextStarted();
        assertEquals(ActivityRating.class.getName(), startedClass(rating));
        below.pause();
        launch(ActivityRating.class, rating).get().findViewById(R.id.btnProceed).performClick();
        below.resume();
        idle();
    }

    /** Counts this many more app starts, as ZApplication does on each start. */
    protected void startsMore(int starts) {
        for (int i = 0; i < starts; i++) {
            ((ZApplication) app).onCreate();
        }
    }

    protected void goOffline() {
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
    }

    /** A device with no mobile radio (no info for that type), its Wi-Fi in this state. */
    protected void wifiOnly(NetworkInfo.State wifi) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network(ConnectivityManager.TYPE_WIFI, wifi);
    }

    private void network(int type, NetworkInfo.State state) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
    }

    /** How many handles on the app's database of this name are open now. */
    @SuppressWarnings("unchecked")
    protected int openHandles(String name) throws Exception {
        Field active = SQLiteDatabase.class.getDeclaredField("sActiveDatabases");
        active.setAccessible(true);
        Map<SQLiteDatabase, Object> databases = (Map<SQLiteDatabase, Object>) active.get(null);
        int open = 0;
        synchronized (databases) {
            for (SQLiteDatabase database : databases.keySet()) {
                if (database.isOpen() && database.getPath().equals(app.getDatabasePath(name).getPath())) {
                    open++;
                }
            }
        }
        return open;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    /** The row at position, laid out on screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the middle and then the end, so the first rows leave the list's cache of views. */
    protected static void scrollToTheEnd(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        row(list, last / 2);
        row(list, last);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void tapChips(View row, int... indexes) {
        FlexboxLayout chips = row.findViewById(R.id.flexbox_drawable_close);
        for (int index : indexes) {
            chips.getChildAt(index).performClick();
        }
    }

    protected static void tapFirstChips(View row, int count) {
        for (int i = 0; i < count; i++) {
            tapChips(row, i);
        }
    }

    /** Clicks the view with this id in the row and lets what it posts run. */
    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts shown in the latest dialog, joined by '|'. */
    protected static String dialogTexts() {
        Dialog dialog = dialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    protected static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                all.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    all.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return all.toString();
    }
}
