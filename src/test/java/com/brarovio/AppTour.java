package com.brarovio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric: launches the manifest's launcher activity, taps each of its
 * buttons and prints what every screen shows. Run it with: mvn -B test -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

	@Test
	public void tour() throws Exception {
		// Asks for the launcher activity declared in the app's manifest.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brarovio");
		Activity home = start(launch);
		for (View button : views(home.getWindow().getDecorView())) {
			button.performClick();
			// Every click is made on the home screen, and the activity each one starts is shown
			// next.
			start(shadowOf(home).getNextStartedActivity());
		}
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs the create, start and resume steps so that the layout exists before it is
		// read.
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println(screen.getSimpleName() + ":");
		for (View v : views(a.getWindow().getDecorView())) {
			TextView t = (TextView) v;
			// An empty field prints its hint when it has one, otherwise its (empty) text.
			CharSequence shown = t.getText().length() > 0 || t.getHint() == null ? t.getText() : t.getHint();
			System.out.println("  " + v.getClass().getSimpleName() + " "
					+ a.getResources().getResourceEntryName(v.getId()) + " \"" + shown + "\"");
		}
		return a;
	}

	/** The app's text views and buttons under v, in layout order. */
	private static java.util.List<View> views(View v) {
		java.util.List<View> found = new java.util.ArrayList<>();
		// Keeps text views, buttons included, whose id has 0x7f in its top byte; other views are
		// not listed, and only view groups are searched further.
		if (v instanceof TextView && v.getId() != View.NO_ID
				&& v.getId() >>> 24 == 0x7f) {
			found.add(v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) v).getChildAt(i)));
			}
		}
		return found;
	}
}
