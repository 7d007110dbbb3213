/*
 * Starts the app as a device would, under Robolectric, against the server stand-in: it opens Login, the
 * launcher, and prints the screen; given -Dusername and -Dpassword it signs in and prints the screen reached
 * (its activity, the texts it shows and the last message). It does the device's part and no more.
 *   mvn -q test -Dtest=StartApp -Dusername=owner -Dpassword=owner123
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import croma.cns.radiant_tech.croma_new_store.Login;
import croma.cns.radiant_tech.croma_new_store.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StoreServer server = new StoreServer().proxy();
        try {
            Activity screen = Robolectric.buildActivity(Login.class).setup().get();
            String username = System.getProperty("username");
            if (username != null) {
                ((EditText) screen.findViewById(R.id.username)).setText(username);
                ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("password", ""));
                screen.findViewById(R.id.login).performClick();
                Activity login = screen;
                idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 10000);
                Intent home = shadowOf(login).getNextStartedActivity();
                if (home != null) {
                    Class<Activity> next = (Class<Activity>) Class.forName(home.getComponent().getClassName());
                    screen = Robolectric.buildActivity(next, home).setup().get();
                    idleUntil(() -> false, 2000); // the screen's first answers
                }
            }
            System.out.println("Screen: " + screen.getClass().getName());
            System.out.print(text(screen.getWindow().getDecorView()));
            System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run until ready, for some milliseconds at most; whether it got ready. */
    public static boolean idleUntil(BooleanSupplier ready, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!ready.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** Every text that a view and its shown children show, a line each. */
    public static String text(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
