/*
 * Receives push callbacks and turns them into status events for the host runtime and into system
 * notifications. Registration outcomes are sent as a JSON "gcmRegister" status event through the
 * shared Extension.freContext, which GcmRegisterFunction stores on its first call; when it is
 * null, nothing is sent. onMessage reads and URL-decodes the message extras and hands them to
 * setNotification. setNotification builds a notification suited to the platform level and posts
 * it. For messages carrying a nonzero noti_id it also keeps a numbered history in the
 * "stz_saved_push" preferences, which drives the badge count and the expanded text.
 * removeAllSavedMessage empties that history and broadcasts a zero badge.
 */
package com.caltabex.mobile.gcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";
	/**
	 * Preferences file shared by getSavedMessage, putSavedMessage and removeAllSavedMessage; each
	 * entry's key is its 1-based position and its value a flattened message text.
	 */
	private static final String PUSH_SAHRED_PREF_TAG = "stz_saved_push";
	
	private Handler handler;
	
	public GCMIntentService() {
		// Sender id the base class uses for registration; GcmRegisterFunction registers with the
		// same string.
		super("YOUR_GCM_SENDER_ID");
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			}
		};
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {		
		Log.i(TAG, "Device registered: regId = " + registrationId);
		
		try
		{
			if(Extension.freContext != null)
			{
				// Success payload with code 1 and the id; the error callbacks send the same event
				// name with code 0 and an empty id, so the listener tells them apart by code.
				String jsonString = "{\"result\":{\"code\":1, \"msg\":\"\", \"data\":{\"registration_id\":\""+registrationId+"\"}}}";
				Extension.freContext.dispatchStatusEventAsync("gcmRegister", jsonString);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
	}

	/**
	 * Decodes percent-escapes and '+' as UTF-8, e.g. "Hi%20there+you" becomes "Hi there you"; if
	 * the charset is unsupported the input is returned unchanged.
	 */
	private String getUrlDecode(String str)
	{
		String retVal = str;
		try {
			retVal = URLDecoder.decode(str,"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return retVal;
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");

		try
		{
			String message = "";
			String sender = "";
			// The sender falls back to the application label when the extra is absent.
			if(intent.hasExtra("sender"))
				sender = getUrlDecode(intent.getStringExtra("sender"));
			else {
				sender = getAppName(context);
			}
			// "msg" takes precedence over "message"; when neither extra exists the message stays
			// empty and the early return below posts nothing.
			if(intent.hasExtra("msg")) {
				message = intent.getStringExtra("msg");
			}
			else if(intent.hasExtra("message")) {
				message = intent.getStringExtra("message");
			}
			
			if("".equals(message)) {
				Log.e(TAG, "Empty message");
				return;
			}
			
			// Only sender, message, app_param and title are URL-decoded; the other extras are used
			// exactly as received.
			String decoded_msg = getUrlDecode(message);
			String is_vibrated = intent.getStringExtra("is_vibrated");
			String sound_path = intent.getStringExtra("sound_path");
			String image_url = intent.getStringExtra("image_url");
			
			String app_param = "";
			String title = "";
			String noti_id = "";
			String show_toast = "";
			String app_pkg_name = "anipang";
			String large_image_url = "";
			if(intent.hasExtra("app_param"))
				app_param = getUrlDecode(intent.getStringExtra("app_param"));
			if(intent.hasExtra("title"))
				title = getUrlDecode(intent.getStringExtra("title"));
			if(intent.hasExtra("noti_id"))
				noti_id = intent.getStringExtra("noti_id");
			if(intent.hasExtra("show_toast"))
				show_toast = intent.getStringExtra("show_toast");
			if(intent.hasExtra("app_pkg_name"))
				app_pkg_name = intent.getStringExtra("app_pkg_name");
			if(intent.hasExtra("large_image_url"))
				large_image_url = intent.getStringExtra("large_image_url");
			
			String large_picture_url = "";
			if(intent.hasExtra("large_picture_url"))
				large_picture_url = intent.getStringExtra("large_picture_url");
			
			// Drawable name resolved by setNotification; "icon" is used when the extra is absent.
			String icon_name = "icon";
			if(intent.hasExtra("icon_name"))
				icon_name = intent.getStringExtra("icon_name");
			
			String title_color = "";
			if(intent.hasExtra("title_color"))
				title_color = intent.getStringExtra("title_color");
			
			String text_color = "";
			if(intent.hasExtra("text_color"))
				text_color = intent.getStringExtra("text_color");
			
			Log.i(TAG, "Received message title:" + sender + "  msg:" + message + " decoded_msg: " + decoded_msg);
			//notification 표시
			setNotification(context, title, sender, decoded_msg, is_vibrated, sound_path, app_param, noti_id, icon_name, large_image_url, large_picture_url, title_color, text_color);

			// toast 비활성화
			if ("1".equals(show_toast) || isGameRunning(app_pkg_name)) {
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "[onMessage] Exception : " + e.getMessage());
			// Ignore...
		}
	}
	
	/**
	 * Returns true when any running task's top activity, in its ComponentName string form,
	 * contains gamePkgName as a substring, so a shorter name also matches a longer package that
	 * begins with it.
	 */
	private boolean isGameRunning(String gamePkgName){
		
		boolean result = false;
		
		ActivityManager am = (ActivityManager)this.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

	    int count = taskInfo.size();
	    
		for (int idx = 0; idx < count; idx++) {				
			if (taskInfo.get(idx).topActivity.toString().contains(gamePkgName)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Runnable that downloads an optional sender image off the main thread and then shows a long,
	 * centred toast built from the "toast" layout. It falls back to the
	 * toast_default_profile_image drawable when no image is loaded. Resource ids are looked up by
	 * name in the running package rather than taken from this package's R class.
	 */
	private class DisplayToast implements Runnable {
        String message;
        String sender;
        String imageUrl;
        Context context;
        Toast mToast = null;

        public DisplayToast(String sender, String message, String imageUrl, Context context) {
            this.sender = sender;
            this.message = message;
            this.imageUrl = imageUrl;
            this.context = context;
        }

        public void run() {

            // doInBackground performs the network fetch on a worker thread; onPostExecute runs on
            // the main thread, where the views and the toast are created.
            new AsyncTask<Void, Integer, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    // A null or empty imageUrl skips the download and yields a null bitmap.
                    if (imageUrl != null && !imageUrl.equals(""))
                        bitmap = loadImage(imageUrl);

                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    mToast = new Toast(getApplicationContext());

                    int layout = getResources().getIdentifier("toast", "layout", getPackageName());
                    int imageToast = getResources().getIdentifier("image_toast", "id", getPackageName());
                    int textSender = getResources().getIdentifier("text_sender", "id", getPackageName());
                    int textToast = getResources().getIdentifier("text_toast", "id", getPackageName());
                    int defaultProfileImage = getResources().getIdentifier("toast_default_profile_image", "drawable", getPackageName());
                    LinearLayout toastView = (LinearLayout) View.inflate(getApplicationContext(), layout, null);
                    ImageView imageView = (ImageView) toastView.findViewById(imageToast);
                    if (result == null) {
                        imageView.setImageResource(defaultProfileImage);
                    } else {
                        imageView.setImageBitmap(result);
                    }

                    int senderLength = sender.length();
                    TextView tv_message = null;

                    tv_message = (TextView) toastView.findViewById(textSender);
                    // Long sender names are cut to 10 characters plus "..", e.g. a 15-character
                    // name becomes 12 characters; a name of exactly 12 is left whole.
                    if(senderLength > 12) {
                        sender = sender.substring(0, 10);
                        sender += "..";
                    }
                    tv_message.setText(sender);

                    tv_message = (TextView) toastView.findViewById(textToast);
                    tv_message.setText(message);
                    mToast.setView(toastView);

                    mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    mToast.setDuration(Toast.LENGTH_LONG);
                    mToast.show();
                }
            }.execute();
        }

        /**
         * A null stream from openHttpConnection makes decodeStream return null, which selects the
         * default profile image.
         */
        private Bitmap loadImage(String imagePath) {
            InputStream in = openHttpConnection(imagePath);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        }

        /**
         * Issues a GET and returns the body stream only for HTTP 200; other status codes,
         * malformed URLs and I/O errors all yield null.
         */
        private InputStream openHttpConnection(String urlString) {
            InputStream in = null;
            int response = -1;

            try {
                URL url = new URL(urlString);
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setRequestMethod("GET");
                httpConn.connect();
                response = httpConn.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    in = httpConn.getInputStream();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return in;
        }
    }

	private void showToast(String sender, String message, String imageUrl, Context context) {
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		if(Extension.freContext != null)
		{
			String jsonString = "{\"result\":{\"code\":0, \"msg\":\"Fail\", \"data\":{\"registration_id\":\"\"}}}";
			Extension.freContext.dispatchStatusEventAsync("gcmRegister", jsonString);
		}
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		if(Extension.freContext != null)
		{
			String jsonString = "{\"result\":{\"code\":0, \"msg\":\"Fail\", \"data\":{\"registration_id\":\"\"}}}";
			Extension.freContext.dispatchStatusEventAsync("gcmRegister", jsonString);
		}
		// Whether registration is retried is left to the base class; the failure event above is
		// sent on every recoverable error regardless.
		return super.onRecoverableError(context, errorId);
	}
	
	/**
	 * From Lollipop on, the small icon is the drawable named icon_small_noti_white in the running
	 * package (0 if no such drawable exists); earlier levels keep defaultIconId.
	 */
	private int getSmallAppIconId(int defaultIconId) {
        boolean useIcon = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            useIcon = true;
        }

        if (useIcon) {
            return getResources().getIdentifier("icon_small_noti_white", "drawable", getPackageName());
        }else {
            return defaultIconId;
        }
    }
	

	/**
	 * Builds and posts one notification in one of three shapes by platform level. Any exception
	 * thrown before notify, such as a missing MainApp class, a non-numeric noti_id or a bad colour
	 * string, stops the post; all exceptions are logged and swallowed.
	 */
	@SuppressLint("NewApi")
	private void setNotification(Context context, String title, String sender, String msg, String is_vibrated, String sound_path, String param, String noti_id, String icon_name, String large_image_url,String large_picture_url, String title_color, String text_color){
		Notification noti_push=null;
		
		AudioManager audio_manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		try
		{
			NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);		
			// An empty icon_name becomes "icon"; getIdentifier returns 0 when no drawable matches.
			if (icon_name.equals("")) icon_name = "icon";
			int icon = getResources().getIdentifier(icon_name, "drawable", getPackageName());
			if ("".equals(title)) {
				title = getAppName(context);
			}
			// Strips a backslash followed by a newline, then the two-character text backslash-n,
			// then real newlines; e.g. received text Hi\nBye with a literal backslash becomes
			// HiBye. Handling the backslash-newline pair first keeps its backslash from being left
			// behind.
			String msgWithoutLF = msg.replace("\\\n", "").replace("\\n","").replace("\n", "");
			int badge = 0;
			int nID = 0;
			Bitmap largeIcon = null;
			
			// The tap target is the activity named MainApp in the running package; Class.forName
			// throws when it is absent, which abandons the notification through the catch below.
			Intent myIntent = new Intent(context, Class.forName(getPackageName() + ".MainApp"));
			myIntent.putExtra("app_param", param);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
			// PendingIntent, so every tap delivers the app_param of the most recent message.
			// CLEAR_TOP with SINGLE_TOP reuses an existing MainApp instance on top.
			PendingIntent pi = PendingIntent.getActivity(context,0, myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			
			// 롤리팝 이상인지 판단해서, 노티피케이션 생성.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                int smailIconId = getSmallAppIconId(icon);
                Notification.Builder builder
                        = new Notification.Builder(this)
                        .setContentIntent(pi)
                        .setContentTitle(title)
                        .setContentText(msgWithoutLF)
                        .setTicker(title)
                        .setSmallIcon(smailIconId);


                // 뱃지 개수
                String message_bf = "";
                // Only a nonzero, nonempty noti_id takes part in stacking. badge becomes the
                // number of saved messages, message_bf their joined text, and the shown number
                // badge+1; e.g. two saved messages show 3. A non-numeric noti_id throws here and
                // is caught below.
                if (!"0".equals(noti_id) && !"".equals(noti_id)) {
                    HashMap<String, String> h_message = getSavedMessage();
                    if(h_message != null) {
                        badge = Integer.parseInt(h_message.get("badge"));
                        message_bf = h_message.get("msg");
                    }
                    nID = Integer.parseInt(noti_id);
                    builder.setNumber(badge+1);
                }

                // Permits network access on this thread so the synchronous getBitmapFromURL calls
                // below do not trip StrictMode.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);

                // In this branch the large icon is always the icon drawable itself and
                // large_image_url is not read; a drawable that is not a BitmapDrawable throws
                // ClassCastException here.
                BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(icon);
                largeIcon = drawable.getBitmap();
                if(largeIcon != null) {
                    builder.setLargeIcon(largeIcon);
                }


                // 큰사진
                if(!large_picture_url.equals("")){
                    Bitmap bm = getBitmapFromURL(large_picture_url);
                    Log.d(TAG, "GCMIntentService.setBigPictureStyle = "+large_picture_url);
                    if(bm != null){
                        Log.d(TAG, "GCMIntentService.setBigPictureStyle called! set big picture.");
                        Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle(builder).bigPicture(bm).setSummaryText(msgWithoutLF);
                        noti_push = bigPicStyle.build();
                    }
                }
                // Also taken when the big picture could not be loaded.
                if(noti_push == null){
                    // The expanded text is the current message followed by the earlier saved
                    // messages.
                    noti_push = new Notification.BigTextStyle(builder).bigText(msgWithoutLF+"\n"+message_bf).build();
                }
            }
            else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Notification.Builder builder
                        = new Notification.Builder(this)
                        .setContentIntent(pi)
                        .setContentTitle(title)
                        .setContentText(msgWithoutLF)
                        .setTicker(title)
                        .setSmallIcon(icon);

                // 뱃지 개수
                String message_bf = "";
                if (!"0".equals(noti_id) && !"".equals(noti_id)) {
                    HashMap<String, String> h_message = getSavedMessage();
                    if(h_message != null) {
                        badge = Integer.parseInt(h_message.get("badge"));
                        message_bf = h_message.get("msg");
                    }
                    nID = Integer.parseInt(noti_id);
                    builder.setNumber(badge+1);
                }

                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);

                if(!large_image_url.equals("")) {
                    Log.d(TAG, "GCMIntentService.setLargeIcon = "+large_image_url);
                    largeIcon = getBitmapFromURL(large_image_url);
                    if(largeIcon != null) {
                        builder.setLargeIcon(largeIcon);
                    }
                }
                if(!large_picture_url.equals("")){
                    Bitmap bm = getBitmapFromURL(large_picture_url);
                    Log.d(TAG, "GCMIntentService.setBigPictureStyle = "+large_picture_url);
                    if(bm != null){
                        Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle(builder).bigPicture(bm).setSummaryText(msgWithoutLF);
                        noti_push = bigPicStyle.build();
                    }
                }
                if(noti_push == null){
                    noti_push = new Notification.BigTextStyle(builder).bigText(msgWithoutLF+"\n"+message_bf).build();
                }
            }
			else {
				// Older platforms get the bare constructor with only icon, ticker text and time.
				noti_push = new Notification(icon, msgWithoutLF,System.currentTimeMillis());
			}
			
			// Tapping the notification removes it.
			noti_push.flags |= Notification.FLAG_AUTO_CANCEL;
			
			// Sound applies only when sound_path is given. In vibrate-only ringer mode it becomes
			// the default vibration; otherwise an existing local file is played on the
			// notification stream, and a missing file falls back to the default sound.
			if(sound_path != null && false == sound_path.equals("")){
				if( AudioManager.RINGER_MODE_VIBRATE == audio_manager.getRingerMode() ){
					noti_push.defaults |= Notification.DEFAULT_VIBRATE;
				}
				else {
					if((new File(sound_path)).exists()) {
						noti_push.sound = Uri.parse(sound_path);
						noti_push.audioStreamType = AudioManager.STREAM_NOTIFICATION;
					}
					else {
						noti_push.defaults |= Notification.DEFAULT_SOUND;
					}
				}
			}
			// is_vibrated "1" adds vibration independently of the sound choice.
			if("1".equals(is_vibrated)) noti_push.defaults |= Notification.DEFAULT_VIBRATE;
			boolean isCurrent = true;
			// Without a usable noti_id the notification gets a random id in [0, 1000000), so it
			// usually stands beside earlier ones instead of replacing them. It is rebuilt through
			// recoverBuilder with title, text and tap intent, and isCurrent false keeps it out of
			// the saved history.
			if(0 == nID) {
				Random generator = new Random();
				nID = generator.nextInt(1000000);
				noti_push = Notification.Builder.recoverBuilder(context, noti_push).setContentTitle(title).setContentText(msgWithoutLF).setContentIntent(pi).build();
				isCurrent = false;
			}

			// 색상 설정
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			{
				// A custom RemoteViews layout replaces the standard content only when a title or
				// text colour is supplied. Colours go through Color.parseColor, which accepts
				// forms like "#RRGGBB" and throws on anything unparsable, abandoning the post.
				if(!title_color.equals("") || !text_color.equals(""))
				{
					RemoteViews mContentView = new RemoteViews(getPackageName(), getResources().getIdentifier("a_stz_notification", "layout", getPackageName()));
					
					if(largeIcon != null){
						// The large icon is scaled to 90x90 pixels for the layout's image; without
						// one the icon resource is shown.
						Bitmap resizedBitmap = Bitmap.createScaledBitmap(largeIcon, 90, 90, true);
						mContentView.setImageViewBitmap(getResources().getIdentifier("a_stz_notification_image", "id", getPackageName()), resizedBitmap);
					}
					else{
						mContentView.setImageViewResource(getResources().getIdentifier("a_stz_notification_image", "id", getPackageName()), icon);
					}
					
			        mContentView.setTextViewText(getResources().getIdentifier("a_stz_notification_title", "id", getPackageName()), title);
			        if(!title_color.equals("")){
			        	mContentView.setTextColor(getResources().getIdentifier("a_stz_notification_title", "id", getPackageName()), Color.parseColor(title_color));
			    	}
			        mContentView.setTextViewText(getResources().getIdentifier("a_stz_notification_text", "id", getPackageName()), msgWithoutLF);
			        if(!text_color.equals("")){
			        	mContentView.setTextColor(getResources().getIdentifier("a_stz_notification_text", "id", getPackageName()), Color.parseColor(text_color));
			    	}
			        // For stacked messages the badge view shows the new count, e.g. "3+" after two
			        // saved messages, plus a second icon; otherwise both views are hidden.
			        if (isCurrent) {
			        	mContentView.setTextViewText(getResources().getIdentifier("a_stz_notification_badge_text", "id", getPackageName()), (badge+1)+"+");
						mContentView.setImageViewResource(getResources().getIdentifier("a_stz_notification_image2", "id", getPackageName()), icon);
			        } else {
			        	mContentView.setViewVisibility(getResources().getIdentifier("a_stz_notification_badge_text", "id", getPackageName()), View.GONE);
			        	mContentView.setViewVisibility(getResources().getIdentifier("a_stz_notification_image2", "id", getPackageName()), View.GONE);
			        }
					// setLong invokes the time view's setTime(long) with the current time in
					// milliseconds.
					mContentView.setLong(getResources().getIdentifier("a_stz_notification_time", "id", getPackageName()), "setTime" , Calendar.getInstance().getTimeInMillis());
			        noti_push.contentView = mContentView;
			    }
			}
            // Tag plus nID identify the notification, so a repeated noti_id replaces the earlier
            // notification in place, now carrying the accumulated count and text.
            mNotificationManager.notify("caltabex",nID, noti_push);

			
			// Stores the message under key badge+1: with keys 1..n already saved the new key is
			// n+1, and the next getSavedMessage counts it.
			if (isCurrent) putSavedMessage(badge+1, msgWithoutLF);

            // The launcher badge is set to badge+1 after every post, including the non-stacked
            // case where badge is 0 and the broadcast says 1.
            resetAppBadge(context, badge + 1);

		}
		catch(Exception e)
		{
			Log.e(TAG, "[setNotification] Exception : " + e.getMessage());
			// Ignore.
		}

	}

	/**
	 * Returns the application label of the context's package, or "" when the package cannot be
	 * found.
	 */
	private String getAppName(Context context)
	{
		String retVal = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			retVal = (String) (applicationInfo != null ? packageManager
					.getApplicationLabel(applicationInfo) : "");
		} catch (PackageManager.NameNotFoundException e) {
		}
		return retVal;
	}

	/**
	 * Blocking download that connects, decodes the response body and disconnects in the finally
	 * block. Returns null on any IOException, including malformed URLs and error status codes, or
	 * when the data is not a decodable image.
	 */
	public Bitmap getBitmapFromURL(String imageURL){
		Bitmap bmpResult = null;

		try{
			URL url = new URL(imageURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			try {
				InputStream inputStream = connection.getInputStream();
				bmpResult = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			} finally {
				connection.disconnect();
			}
		}catch(IOException e){
			e.printStackTrace();
		}

		return bmpResult;
	}


	/**
	 * Returns null when nothing is saved. Otherwise "badge" is the entry count as a string and
	 * "msg" holds every saved text, each followed by a newline. The map from getAll has no defined
	 * order, so the texts are not necessarily joined in the order they were saved.
	 */
	private HashMap<String, String> getSavedMessage(){
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PUSH_SAHRED_PREF_TAG, MODE_PRIVATE);

		Map<String, ?> allEntries = pref.getAll();
		Iterator it = allEntries.values().iterator();

		StringBuffer result = new StringBuffer("");
		int cnt = 0;
		while(it.hasNext()){
			String msg = (String)it.next();
			result.append(msg).append("\n");
			cnt++;
		}
		HashMap<String, String> h_result = null;
		if(cnt == 0){
			return null;
		}else{
			h_result = new HashMap<String, String>();
			h_result.put("badge", ""+cnt);
			h_result.put("msg", result.toString());
		}

		return h_result;
	}

	/**
	 * Writes synchronously with commit; an existing entry under the same key is overwritten.
	 */
	private void putSavedMessage(int cnt, String msg){
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PUSH_SAHRED_PREF_TAG, MODE_PRIVATE).edit();
		editor.putString(""+cnt, msg);
		editor.commit();
	}

	/**
	 * Broadcasts the BADGE_COUNT_UPDATE action with the count, the package and the package's
	 * MainApp class name, which some launchers read to draw an icon badge. A null context or a
	 * negative count sends nothing, and any failure is swallowed.
	 */
	public static void resetAppBadge(Context context, int badgeCount) {

        if ((context != null) && (badgeCount >= 0)) {
            try {
                String packageName = context.getPackageName();
                String className = packageName+".MainApp";

                Log.d("toz", "==== show app badge"+
                        " - pn : "+packageName+
                        ", cn : "+className+
                        ", badge : "+badgeCount);

                Intent intent = new Intent(
                        "android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra(
                        "badge_count", badgeCount);
                intent.putExtra(
                        "badge_count_package_name",
                        packageName);
                intent.putExtra(
                        "badge_count_class_name",
                        className);
                context.sendBroadcast(intent);

            } catch (Exception e) {
            }
        }
    }
	
	/**
	 * Empties the saved history so the next stacked message starts at badge 1 again, then
	 * broadcasts a badge of 0.
	 */
	public static void removeAllSavedMessage(Context context){
		SharedPreferences.Editor editor = context.getSharedPreferences(PUSH_SAHRED_PREF_TAG, MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		resetAppBadge(context, 0);
	}
}
