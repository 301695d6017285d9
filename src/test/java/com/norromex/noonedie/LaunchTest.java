/*
 * Launches the app and checks the home screen before any play. The loading view shows and the
 * board is hidden. The four level buttons and their sub-level views carry tags 2 to 5, and each
 * sub-level view has a click listener. The sound switch starts on, the bomb button is clickable,
 * and the bomb count shows 0.
 */
package com.norromex.noonedie;

import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Test
	public void launchShowsHomeScreen() throws Exception {
		MainActivity activity = Host.launch();

		assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
		assertEquals(View.GONE, activity.boardSurface.getVisibility());
		int[] levels = { R.id.level_one, R.id.level_two, R.id.level_three, R.id.level_four };
		int[] boards = { R.id.sub_level_one, R.id.sub_level_two, R.id.sub_level_three, R.id.sub_level_four };
		for (int i = 0; i < 4; i++) {
			// Tags are the ints 2 to 5, matching two lanes for level_one and four for level_three.
			assertEquals(i + 2, activity.findViewById(levels[i]).getTag());
			assertEquals(i + 2, activity.findViewById(boards[i]).getTag());
			assertTrue(activity.findViewById(boards[i]).hasOnClickListeners());
		}
		assertTrue(((ToggleButton) activity.findViewById(R.id.menu_music)).isChecked());
		assertTrue(activity.findViewById(R.id.ICON).hasOnClickListeners());
		assertEquals("0", ((android.widget.TextView) activity.findViewById(R.id.bombCountText)).getText().toString());
	}
}
