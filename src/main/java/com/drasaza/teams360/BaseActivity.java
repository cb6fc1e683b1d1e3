/*
 * Gives each subclass a receiver, registered in onCreate and unregistered in onDestroy, that
 * finishes the activity when a broadcast with ACTION_FINISH arrives, so one broadcast can close
 * every open subclass at once.
 */
package com.drasaza.teams360;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class BaseActivity extends Activity{
	
	/**
	 * Built from the package name, giving com.drasaza.teams360.action_finish;
	 * BaseChoosePictureActivity builds the same string, so one broadcast reaches both kinds of
	 * activity.
	 */
	public static String ACTION_FINISH = BaseActivity.class.getPackage()
			.getName() + ".action_finish";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//注册广播接收器
		IntentFilter intentFilter = new IntentFilter(ACTION_FINISH);
		registerReceiver(broadcastReceiverLogout, intentFilter);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//解除广播接收器
		if (broadcastReceiverLogout!=null) {
			unregisterReceiver(broadcastReceiverLogout);
		}
	}
	
	
	/**
     * 接收广播
     */
	private BroadcastReceiver broadcastReceiverLogout = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				if (ACTION_FINISH.equals(intent.getAction())) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

}
