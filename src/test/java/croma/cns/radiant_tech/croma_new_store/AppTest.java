package croma.cns.radiant_tech.croma_new_store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;


import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.StartApp;
import standin.StoreServer;

/** Starts the server stand-in for each test, and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new StoreServer().proxy();
    }

    @After
    public void stopServer() {
        AppController.getInstance().getRequestQueue().stop();
        server.stop();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user whom Login would have stored, by the stand-in's uid. */
    static void signedIn(String uid) {
        User user = new User();
        user.setUid(uid);
        new DatabaseHelper(app()).CreateUser(user);
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that this one started, shown. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper deliver the server's answers until the screen is ready, for 10 s at most. */
    static void await(BooleanSupplier ready) throws InterruptedException {
        assertTrue("the screen did not get its answer", StartApp.idleUntil(ready, 10000));
    }

    static String text(View view) {
        return StartApp.text(view);
    }

    /** Row i of a list or spinner, as its adapter makes it. */
    static View row(Activity screen, int list, int i) {
        AdapterView<?> view = screen.findViewById(list);
        return view.getAdapter().getView(i, null, view);
    }

    /** The rows of a list or spinner, once the server's answer has filled it. */
    static String rows(Activity screen, int list) throws InterruptedException {
        AdapterView<?> view = screen.findViewById(list);
        await(() -> view.getAdapter() != null);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            all.append(text(row(screen, list, i)));
        }
        return all.toString();
    }

    /** Picks a row of each of a picker's two spinners, then goes on. */
    static <T extends Activity> T choose(T picker, int first, int second) {
        ((Spinner) picker.findViewById(R.id.select_store)).setSelection(first);
        ((Spinner) picker.findViewById(R.id.select_chklist)).setSelection(second);
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.next).performClick();
        return picker;
    }

    /** The server is down: the proxy points at a port of this machine where nothing listens. */
    static void serverDown() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** A device with no mobile radio, such as a wifi-only tablet, on a wifi that works. */
    static void wifiOnly() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Waits until a failed request has taken the screen's loading dialog away and shown the message. */
    static void failsWithAMessage(String message) throws InterruptedException {
        await(() -> ShadowToast.showedToast(message) && ShadowDialog.getShownDialogs().stream().noneMatch(dialog ->
                dialog instanceof ProgressDialog && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE));
        ShadowToast.reset();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
