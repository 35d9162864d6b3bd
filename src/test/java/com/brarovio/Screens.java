package com.brarovio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * What a user does on a screen: open screens from MainPage, type, tap keys, read texts.
 */
class Screens {

	static MainPage home() {
		return Robolectric.buildActivity(MainPage.class).setup().get();
	}

	/** Taps the button and opens the screen it starts, checking that it is of the given class. */
	static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		// Each started intent is taken from the queue once, so every open needs its own click; if
		// nothing was started, the next line fails on null.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Built from the captured intent, so the new screen gets the extras the click put in it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static void type(Activity a, int field, String text) {
		((EditText) a.findViewById(field)).setText(text);
	}

	/** Focuses the field and taps the on-screen keys. */
	static void keys(Activity a, int field, int... keys) {
		// The keys write into the focused field, so focus must come first.
		a.findViewById(field).requestFocus();
		for (int k : keys) {
			a.findViewById(k).performClick();
		}
	}

	static void click(Activity a, int button) {
		a.findViewById(button).performClick();
	}

	static String text(Activity a, int view) {
		return ((TextView) a.findViewById(view)).getText().toString();
	}

	/** The page a FormulaView was last given. */
	static String page(Activity a, int formulaView) {
		return shadowOf((android.webkit.WebView) a.findViewById(formulaView)).getLastLoadDataWithBaseURL().data;
	}
}
