// The example host: does the AIR runtime's part, under Robolectric, for a file of calls given as
// -Dcalls=FILE. Each line is one of
//   start <activity class> [app_param]
//   touch <down|up> <x> <y> <pressure> <size>
//   load <extension class>
//   call <function name> <args...>
//   send <service or receiver class> <action> <key=value...>
// and it prints each status event, each function's return value and each notification posted.
package com.caltabex.mobile.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.kakao.api.KakaoTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import kakao.standin.KakaoServer;

@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	/** The device id of the phone the host plays. */
	public static final String DEVICE_ID = "356938035643809";

	/** What the host printed, line by line. */
	public final List<String> output = new ArrayList<String>();
	public Activity activity;
	public FREContext context;

	private final Application app = RuntimeEnvironment.getApplication();
	private final Map<Notification, Boolean> shown = new IdentityHashMap<Notification, Boolean>();
	private int eventsShown = FREContext.events.size();
	/** The touchscreen the host's touches come from. */
	private final InputDevice touchscreen = ShadowInputDevice.makeInputDeviceNamed("touchscreen");

	public ExampleHost() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
	}

	@Test
	public void run() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			System.out.println("> " + line);
			exec(line);
		}
	}

	public void exec(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		if (w[0].equals("start")) {
			Intent intent = new Intent(app, Class.forName(w[1]));
			if (w.length > 2) intent.putExtra("app_param", w[2]);
			if (w.length > 3) intent.setData(Uri.parse(w[3]));
			activity = (Activity) Robolectric.buildActivity(Class.forName(w[1]).asSubclass(Activity.class), intent).setup().get();
		} else if (w[0].equals("touch")) {
			long now = System.currentTimeMillis();
			MotionEvent ev = MotionEvent.obtain(now, now, w[1].equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
					Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]), Float.parseFloat(w[5]), 0, 1f, 1f, 0, 0);
			shadowOf(ev).setDevice(touchscreen);
			activity.dispatchTouchEvent(ev);
		} else if (w[0].equals("load")) {
			FREExtension extension = (FREExtension) Class.forName(w[1]).getDeclaredConstructor().newInstance();
			extension.initialize();
			context = extension.createContext("");
		} else if (w[0].equals("call")) {
			FREObject[] args = new FREObject[w.length - 2];
			for (int i = 0; i < args.length; i++) args[i] = toObject(w[i + 2]);
			print("return " + context.getFunctions().get(w[1]).call(context, args));
		} else if (w[0].equals("send")) {
			Intent intent = new Intent(w[2]);
			for (int i = 3; i < w.length; i++) intent.putExtra(w[i].substring(0, w[i].indexOf('=')), w[i].substring(w[i].indexOf('=') + 1));
			Object target = Class.forName(w[1]).getDeclaredConstructor().newInstance();
			if (target instanceof BroadcastReceiver) ((BroadcastReceiver) target).onReceive(app, intent);
			else runService(Class.forName(w[1]).asSubclass(Service.class), intent);
		} else if (w[0].equals("signin")) {
			// What the Kakao sign-in leaves behind: the user id and a refresh token, no access token yet.
			// The app's Kakao client is made afresh on the next load, as in a newly started app.
			ReflectionHelpers.setStaticField(KakaoManager.class, "kakao", null);
			String refreshToken = KakaoServer.start().signIn(w[1], w[2]);
			app.getSharedPreferences("kakao", Context.MODE_PRIVATE).edit().clear()
					.putString("user_id", w[1]).putString("refresh_token", refreshToken).commit();
		} else {
			throw new IllegalArgumentException("unknown call: " + line);
		}
		settle();
	}

	private static FREObject toObject(String word) {
		if (word.length() > 1 && word.startsWith("\"") && word.endsWith("\"")) return FREObject.newObject(word.substring(1, word.length() - 1));
		if (word.equals("true") || word.equals("false")) return FREObject.newObject(Boolean.parseBoolean(word));
		try {
			return FREObject.newObject(Integer.parseInt(word));
		} catch (NumberFormatException notInt) {
			try {
				return FREObject.newObject(Double.parseDouble(word));
			} catch (NumberFormatException notNumber) {
				return FREObject.newObject(word);
			}
		}
	}

	/** Runs what the calls set going (main looper tasks, started services), then prints the results. */
	public void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// Kakao requests run on the SDK's executors and answer through the main looper.
		for (int quiet = 0; quiet < 2; ) {
			Thread.sleep(5);
			boolean idle = !busy(KakaoTaskManager.execAPI) && !busy(KakaoTaskManager.execAuth) && shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
			String name = started.getComponent() != null ? started.getComponent().getClassName()
					: app.getPackageManager().resolveService(started, 0).serviceInfo.name;
			runService(Class.forName(name).asSubclass(Service.class), started);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (; eventsShown < FREContext.events.size(); eventsShown++) {
			String[] event = FREContext.events.get(eventsShown);
			print("event " + event[0] + " " + event[1]);
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if (shown.put(n, Boolean.TRUE) != null) continue;
			print("notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
					+ n.extras.getCharSequence(Notification.EXTRA_TEXT) + (n.number > 0 ? " (" + n.number + ")" : ""));
		}
	}

	/** Its threads are started first, so that every task waits in the queue until one takes it. */
	private static boolean busy(ExecutorService executor) {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
		pool.prestartAllCoreThreads();
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	/** Starts the service with the intent and waits until its worker thread has handled it. */
	private static void runService(Class<? extends Service> service, Intent intent) {
		ServiceController<? extends Service> controller = Robolectric.buildService(service, intent).create().startCommand(0, 1);
		Looper worker = ReflectionHelpers.getField(controller.get(), "mServiceLooper");
		shadowOf(worker).idle();
		controller.destroy();
	}

	private void print(String line) {
		output.add(line);
		System.out.println(line);
	}
}
