/*
 * Handles JPush broadcasts by their action. Most actions are only logged. A tapped notification
 * opens MyMessageActivity with the push extras, and a custom message goes to handleMessage.
 * handleMessage parses the message as JSON and rebroadcasts type 1009 at once. Any other type is
 * stored through ReflectDao for the addressed user, bumps the unread count in UserSession when
 * that user is the signed-in one, and is then rebroadcast on the same app action with any JSON
 * extras attached.
 */
package com.example.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.activity.MyMessageActivity;
import com.example.model.OfflineMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReflectDao;
import unnamed.StringUtil;
import unnamed.UserSession;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	
    /**
     * Every branch compares intent.getAction() against one JPush action, and an action that none
     * of them matches is logged as unhandled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
                        
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            
            //打开自定义的Activity
            Intent i = new Intent(context, MyMessageActivity.class);
            // All push extras are copied onto the activity intent, and the isMessgae flag marks
            // the launch as coming from a push tap.
            i.putExtras(bundle);
            i.putExtra("isMessgae", true);
            
            // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
            // closes any activities above an existing MyMessageActivity in its task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
            
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
        	boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        	Log.e( "JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
        	Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each value is read with the getter that matches how JPush stores it: the notification id
        // as an int, the connection flag as a boolean, and everything else as a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
        		sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
        	} else {
        		sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                if(key.equals(JPushInterface.EXTRA_EXTRA)){
                	Log.e(key, bundle.getString(key));
                }
        	}
        }
        return sb.toString();
    }
    
    
	/**
	 * A message that is not JSON, or that lacks type_id, throws JSONException at the parse and is
	 * neither stored nor broadcast.
	 */
	private void handleMessage(Context context,Bundle bundle) {
			SQLiteDatabase db = ReflectDao.getInstance().getDatabase();
			ArrayList<OfflineMessage> reslist = new ArrayList<OfflineMessage>();
			// Receivers must register for this action to get new messages. The raw message travels
			// under the key message, and for stored messages the raw extras string travels under
			// extras.
			final String ACTION = "com.example.piccclub.MESSAGE_RECEIVED_ACTION";
			final String MESSAGE="message";
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent(ACTION);
			msgIntent.putExtra(MESSAGE, message);
			msgIntent.putExtra(MESSAGE, message);
			msgIntent.putExtra(MESSAGE, message);
			try {
				JSONObject json = new JSONObject(message);		
				String type_id = json.getString("type_id");
				// Type 1009 is only broadcast: it is not stored, does not change the unread count
				// and carries no extras.
				if("1009".equals(type_id)){
					context.sendBroadcast(msgIntent);
				}else{			
					//把消息放数据库
					OfflineMessage info = new OfflineMessage();
					info.setValue(message);
					reslist.add(info);
					// Nothing is stored while the session user id is empty, but the broadcast
					// below is still sent.
					if(!"".equals(UserSession.ensureInstance().getUserId())){
						if(json.has("user_id")){
				
							String user_id = json.getString("user_id");
							// Example: signed-in user 42 has a count of 3. A message with user_id
							// 42 is stored for 42 and the count becomes 4, while a message with
							// user_id 7 is stored for 7 and the count stays 3.
							if(user_id.equals(UserSession.ensureInstance().getUserId())){
								ReflectDao.getInstance().insertAll(reslist, UserSession.ensureInstance().getUserId(), db);
								int MessageCount = UserSession.ensureInstance().getMessageCount();
								++MessageCount;
								UserSession.ensureInstance().setMessageCount(MessageCount);
							}else{
								ReflectDao.getInstance().insertAll(reslist, user_id, db);
							}
						}else{
							// A message without a user_id field counts as the signed-in user's
							// own.
							ReflectDao.getInstance().insertAll(reslist, UserSession.ensureInstance().getUserId(), db);
							int MessageCount = UserSession.ensureInstance().getMessageCount();
							++MessageCount;
							UserSession.ensureInstance().setMessageCount(MessageCount);
						}
					}		
						
		        	//发广播通知消息更新
					if (!StringUtil.isEmpty(extras)) {
						try {
							JSONObject ext = new JSONObject(extras);
							if (ext != null && ext.length() > 0) {
								String title = extras;
								msgIntent.putExtra("extras", title);
							}
						} catch (JSONException e) {
	
						}
					}
			   	 context.sendBroadcast(msgIntent);
				}			
			} catch (JSONException e) {
				e.printStackTrace();
			}
	 }

}
