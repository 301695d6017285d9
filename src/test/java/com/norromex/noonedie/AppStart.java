package com.norromex.noonedie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -Pstart test): runs the app in Robolectric with the stand-in server and
 * writes target/screenshot.png of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		MainActivity activity = Host.launch();
		Host.await(() -> false, 1500);
		String path = System.getProperty("screenshot", "target/screenshot.png");
		Host.screenshot(activity.getWindow().getDecorView(), path);
		System.out.println("Screenshot written to " + path);
	}
}
