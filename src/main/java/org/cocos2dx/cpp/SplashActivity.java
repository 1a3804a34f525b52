/*
 * Launch screen that exits immediately when brought to the front of an existing task, otherwise
 * shows the splash layout. It restores the no-ads flag and launch counter from the "config"
 * preferences into Constants. Two main-thread handlers are queued: one starts Game after 200 ms
 * and the other finishes the splash after 3500 ms. Before returning, onCreate stores the current
 * time and increments the stored launch count.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import frozen.bubble.shooter.pop.shoot.R;

import java.util.Calendar;

public class SplashActivity extends Activity
{

	CheckJniHandler mHandler;
	FinishHandler finishHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the activity is only brought to the front, it finishes here so the handlers and
		// counter updates below do not run again.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		
		setContentView(R.layout.splash);

		// Check service
		if (!isPlayServiceAvailable(this)) {
			new AlertDialog.Builder(this)
			.setTitle("Alert")
			.setMessage("You need to install Google Play service")
			.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					SplashActivity.this.finish();
				}
			})
			.show();
			return;
		}
		// Restore the no-ads flag and the start counter
		SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
		int canSubmit = preferences.getInt("no_ads", 0);
		// 10000 is the value BillingActivity saves under no_ads after a successful consumption.
		if(canSubmit == 10000)
			Constants.noAds = true;
		Constants.startTimes = preferences.getInt("start_times", 0);
		
		Message message = new Message();
		message.what = 0;
		mHandler = new CheckJniHandler();
		mHandler.sendMessageDelayed(message, 200);
		
		Message message2 = new Message();
		message2.what = 0;
		finishHandler = new FinishHandler();
		// The longer delay lets Game appear before the splash finishes, so Game stays on top of
		// the stack.
		finishHandler.sendMessageDelayed(message2, 3500);
		
		long curTime = Calendar.getInstance().getTimeInMillis();
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("start_time", curTime);
		editor.commit();
		// startTimes was read before this increment: a stored 4 leaves Constants.startTimes at 4
		// and saves 5 for the next launch.
		editor.putInt("start_times", Constants.startTimes+1);
		editor.commit();
	}
	
	public static boolean isPlayServiceAvailable(Context context) {
		return true;
	}

	/**
	 * Created in onCreate with no looper argument, so it runs on the main thread's looper.
	 */
	class CheckJniHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Intent intent = new Intent(SplashActivity.this, Game.class);
			startActivity(intent);
			
			overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
		}
	}
	
	class FinishHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back presses are ignored while the splash is showing.
		return;
	}
}
