package com.caltabex.mobile.anipang;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.caltabex.mobile.anenative.android.caltabex.function.GetTouchCount;
import com.caltabex.mobile.anipang.google.stage.MainApp;
import com.caltabex.mobile.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {

	@Test
	public void injectedAndRepeatedTouchesAreCounted() throws Exception {
		GetTouchCount.TOUCH_HOOK = 0;
		GetTouchCount.TOUCH_EQUAL_HOOK = 0;
		// A release with a letter suffix, read on the first touch.
		ShadowBuild.setVersionRelease("4.4W");
		ReflectionHelpers.setStaticField(MainApp.class, "canCheckTouch", -1);
		ExampleHost host = new ExampleHost();
		host.exec("start com.caltabex.mobile.anipang.google.stage.MainApp");
		host.exec("load com.caltabex.mobile.anenative.android.caltabex.CaltabexExtension");
		// No device: injected.
		host.activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0.5f, 0.2f, 0, 1f, 1f, 0, 0));
		// Zero pressure, zero size, and the default 1.0 pressure and size: injected.
		host.exec("touch down 100 200 0 0.2");
		host.exec("touch up 100 200 0.5 0");
		host.exec("touch down 100 200 1 1");
		// Real taps: the one whose down and up repeat the previous up exactly counts.
		host.exec("touch up 100 200 0.5 0.2");
		host.exec("touch down 150 250 0.5 0.2");
		host.exec("touch up 150 250 0.5 0.2");
		host.exec("touch down 120 220 0.6 0.2");
		host.exec("touch up 120 220 0.6 0.2");
		host.exec("call getTouchCount");

		assertEquals(Arrays.asList("return {\"touch_hook\":4, \"touch_equal_hook\":1}"), host.output);
	}
}
