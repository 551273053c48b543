/*
 * Checks that AchievementAdapter fills a row with an achievement's title and description and picks
 * its icon by earned state, both for a freshly built row and for a recycled one.
 */
package com.aldato.android.armored_lib.gestion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldato.android.armored_lib.DrawableResources;
import com.aldato.android.armored_lib.ViewIdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementAdapterTest {

	@Test
	public void rowShowsTextAndTheIconOfItsState() {
		// A created and resumed activity supplies the context the adapter inflates rows with.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LogroData earned = new LogroData("Honor", "Reach the rank", 1, (byte) 1, 1);
		earned.active = true;
		// Eighteen entries make index 17 exist; only entries 0 and 17 are set active.
		LogroData[] list = new LogroData[18];
		for (int i = 0; i < list.length; i++)
			list[i] = new LogroData("n" + i, "d" + i, 1, (byte) 1, 1);
		list[0] = earned;
		list[17].active = true;
		AchievementAdapter adapter = new AchievementAdapter(activity, list);

		// A null convertView makes the adapter build a new row, which the later calls pass back
		// for reuse.
		View row = adapter.getView(0, null, null);
		assertEquals("Honor", ((TextView) row.findViewById(ViewIdResources.titulo)).getText().toString());
		assertEquals("Reach the rank", ((TextView) row.findViewById(ViewIdResources.descripcion)).getText().toString());
		assertEquals(DrawableResources.ach_medalla_honor_37x41, iconOf(row));

		// A recycled row takes the lock of an achievement not yet earned, and the destroyer medal of id 17.
		assertEquals(DrawableResources.lock_37x41, iconOf(adapter.getView(5, row, null)));
		assertEquals(DrawableResources.ach_mini_destroyer37x41, iconOf(adapter.getView(17, row, null)));
	}

	/**
	 * Reads, through the Robolectric shadow, which drawable resource the icon was created from, so
	 * the test compares resource ids rather than pixels.
	 */
	private static int iconOf(View row) {
		ImageView icon = (ImageView) row.findViewById(ViewIdResources.icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
