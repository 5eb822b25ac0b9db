package com.example.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.example.R;
import com.example.application.FreeApplication;

import unnamed.StringUtils;
import unnamed.UserSession;

public class HomeActivity$MessageReceiver extends BroadcastReceiver
{
    final HomeActivity activity;

    public HomeActivity$MessageReceiver(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A new message updates the icon to match the stored unread count, then reloads the user's
        // info.
        if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()))
        {
            String message = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            StringBuilder builder = (new StringBuilder()).append((new StringBuilder("message : ")).append(message).append("\n").toString());
            if (!StringUtils.isEmpty(extras))
                builder.append((new StringBuilder("extras : ")).append(extras).append("\n").toString());
            if (UserSession.ensureInstance().getMessageCount() != 0)
                activity.messageIcon.setImageResource(R.drawable.home_message_new);
            else
                activity.messageIcon.setImageResource(R.drawable.home_message);
            HomeActivity.refreshUserInfo(activity);
        }
        // On logout, the header state is reset to its defaults, as onResume does when logged out.
        if ("com.piccclub.LOGIN_OUT".equals(intent.getAction()))
        {
            activity.loginStateChanged = true;
            activity.carImage.setImageResource(R.drawable.setting_car_default);
            activity.cardCountView.setText("0");
            activity.couponCountView.setText("0");
            activity.certCountView.setText("0");
            activity.starsInfo = null;
            activity.carBrand = null;
            activity.starLevel = 1;
            activity.starRating.setRating(activity.starLevel);
            activity.creditView.setText("     0");
            activity.carLicenseView.setText("\u70B9\u51FB\u5DE6\u65B9\u8F66\u6807\u8BBE\u7F6E\u8F66\u578B\uFF01");
            // 4 is View.INVISIBLE. The icon keeps its space in the layout.
            activity.messageIcon.setVisibility(4);
            // The same 50/540 and 50/960 sizing as the home screen, so the default car image
            // matches a freshly opened screen.
            int width = (50 * FreeApplication.getShortSide()) / 540;
            int height = (50 * FreeApplication.getLongSide()) / 960;
            android.graphics.drawable.BitmapDrawable bitmapdrawable = (android.graphics.drawable.BitmapDrawable)activity.getResources().getDrawable(R.drawable.setting_car_default);
            activity.carBitmap = bitmapdrawable.getBitmap();
            activity.carBitmap = Bitmap.createScaledBitmap(activity.carBitmap, width, height, true);
        }
    }
}
