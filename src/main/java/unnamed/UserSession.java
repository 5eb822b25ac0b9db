/*
 * Holds a lazily created singleton whose user state lives partly in fields and partly in the
 * "UserInfo" SharedPreferences, beside many static helpers for formatting text, sizing views,
 * hashing, framing packets and tracking activities. Instance methods that use prefs need
 * getInstance(Context) to have run first, because ensureInstance creates the object without
 * opening the store. There are two separate activity lists: activityList, recreated when the
 * singleton is created and finished by finishActivities, and the static activityStack, filled by
 * pushActivity and finished and emptied by finishAllActivities. Several getters read the
 * preference store, not the field that the matching setter writes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.R;
import com.example.application.FreeApplication;
import com.example.model.CardPackInfo;
import com.example.model.MyCardInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户会话类，管理用户登录状态、安全加密、UI工具等
 */
@SuppressLint("DefaultLocale")
public class UserSession {

    /**
     * Created by getInstance or ensureInstance, and each of them also replaces activityList with a
     * new empty list at that moment.
     */
    static UserSession instance = null;

    /** 当前活动列表 */
    private static ArrayList activityList = null;

    /** 共享偏好存储 */
    private static SharedPreferences prefs = null;

    /** 日历工具 */
    static Calendar calendar = Calendar.getInstance();

    /** 活动堆栈 */
    private static ArrayList activityStack = new ArrayList();

    /** 随机数 */
    private static String nonce = "1234567890ABCDEF1234567890ABCDEF";

    /** 视图Cache */
    private static ArrayList viewCache = new ArrayList();

    /**
     * Kept only in memory, with no persistence.
     */
    private MyCardInfo cardInfo;

    /** 用户ID */
    private String userId = "";

    private String cachedToken = "";

    /** 用户名 */
    private String userName = "未登录";

    /** 消息数 */
    private int messageCount = 0;

    /** 是否测试模式 */
    private boolean testMode = false;

    /** 是否会员 */
    private boolean member = false;

    /** 活动状态 */
    private boolean active = false;

    /** 调试模式 */
    private boolean debugMode = false;

    /** 卡总数 */
    private int cardCount = 0;

    /** 页码 */
    private int pageNum = 0;

    /** 自动登录 */
    private boolean autoLogin = false;

    /**
     * 获取页面适合的文字大小
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 字号
     */
    @SuppressLint("DefaultLocale")
    public static int calcTextSize(int screenWidth, int screenHeight) {
        // Scales 26 by the longer screen side relative to 1280, with a floor of 16. For example,
        // 1920×1080 gives 26 × 1920 / 1280 = 39, while 720×480 gives 14.6, which is truncated to
        // 14 and raised to 16.
        int baseWidth = 1280;
        int screenSize = screenWidth > screenHeight ? screenWidth : screenHeight;
        int textSize = (int) (26 * screenSize / (float) baseWidth);
        int minSize = 16;

        textSize = textSize >= minSize ? textSize : minSize;

        return textSize;
    }

    /**
     * 获取当前实例
     * @param context 应用Context
     * @return 用户实例
     */
    public static UserSession getInstance(Context context) {
        // The first call creates the singleton and a fresh activityList; later calls reuse both.
        if (instance == null) {
            instance = new UserSession();
            activityList = new ArrayList();
        }
        // The store is opened once, with the first context passed in; contexts on later calls are
        // ignored.
        if (prefs == null) {
            prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * 图片圆角处理
     * @param bitmap 图片
     * @param pixels 弧度参数
     * @return 圆角化图片
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int pixels) {
        // Paints an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN so that
        // only the pixels inside the mask remain. The mask colour never appears in the output.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The radius scales with width relative to 80 and is rounded to the nearest integer. For
        // example, pixels 10 on a 160 px wide bitmap gives 20.
        float f = pixels * (float) bitmap.getWidth() / 80;
        final float roundPx = (int) (f + 0.5f);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rectSrc, rectSrc, paint);

        return output;
    }

    /**
     * 价格样式设置
     * @param text 文本
     * @param length 起始位置
     * @param bStrike 是否删除线
     * @param color 颜色
     * @param size 相对字号
     * @return spannable对象
     */
    public static SpannableString buildPriceSpan(String text, int length, boolean bStrike, int color, float size) {
        // Splits the text at length and at the last two characters. The span [length, len-2) gets
        // the colour, the size and an optional strike, and the last two characters get the same
        // colour at 0.8 × size. For example, "Price 12.50" with length 6 styles "12." at size and
        // "50" smaller. Any exception, such as out-of-range indices, returns null.
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(text);
            int priStrlen = text.length();
            spannableString.setSpan(new ForegroundColorSpan(color), length, priStrlen - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bStrike) {
                spannableString.setSpan(new StrikethroughSpan(), length, priStrlen - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(new RelativeSizeSpan(size), length, priStrlen - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), priStrlen - 2, priStrlen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.8F * size), priStrlen - 2, priStrlen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bStrike) {
                spannableString.setSpan(new StrikethroughSpan(), priStrlen - 2, priStrlen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            return null;
        }
        return spannableString;
    }

    /** 格式化金额 */
    @SuppressLint("DefaultLocale")
    public static String formatCents(long amount) {
        // Divides by 100 and uses the default locale's two-decimal format; for example, 12345
        // gives "123.45".
        return String.format("%.2f", (double) (amount / 100.0));
    }

    /** 获取TextView文本或空串 */
    public static String getTextOrEmpty(TextView tv) {
        String result = "";
        // Returns "" for a null view or empty text, and the view's text otherwise.
        if (tv != null && (tv.getText().toString() != null) && !"".equals(tv.getText().toString())) {
            result = tv.getText().toString();
        }
        return result;
    }

    /** 格式化价格 */
    @SuppressLint("DefaultLocale")
    public static String formatPrice(Double price) {
        // Same conversion as formatCents, but takes a boxed Double, so a null argument throws when
        // it is unboxed.
        return String.format("%.2f", (price / 100.00));
    }

    /** 构造报文 */
    @SuppressLint("DefaultLocale")
    public static String buildPacket(String head, String body, String sign, String coupon, String mac) {
        // Prefixes the joined parts with their GBK byte length as eight zero-padded digits, so a
        // 50-byte body becomes "00000050" plus the body. In GBK, Chinese characters count two
        // bytes each.
        String text = head + body + sign + coupon + mac;
        String count = null;
        try {
            count = String.format("%08d", text.getBytes("GBK").length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        text = count + text;
        return text;
    }

    /** 批量inflate视图 */
    public static ArrayList inflateViews(Integer size, LayoutInflater i, LinearLayout ll, Integer resId) {
        // Clears the container and the shared viewCache, inflates size copies of resId and adds
        // each one filling its parent. The returned list is the static cache itself, so the next
        // call empties it.
        int index = 0;
        ll.removeAllViews();
        viewCache.clear();
        while (index < size) {
            View view = i.inflate(resId, null);
            viewCache.add(view);
            index++;
        }
        int viewNum = viewCache.size();
        for (int j = 0; j < viewNum; j++) {
            ll.addView((View) viewCache.get(j), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        }
        return viewCache;
    }

    /** 将Activity放入活动内存栈 */
    public static void pushActivity(Activity ac) {
        activityStack.add(ac);
    }

    /** 调整padding */
    public static void adjustPadding(View lPadding, View rPadding) {
        // measure(0, 0) gives natural widths. For example, a short side of 720 with left 300 and
        // right 200 gives 720 - 600 - 200 = -80, so the right view gets 300 of left padding.
        lPadding.measure(0, 0);
        rPadding.measure(0, 0);
        int desInterval = FreeApplication.getShortSide();
        if (desInterval - lPadding.getMeasuredWidth() * 2 - rPadding.getMeasuredWidth() < 0) {
            rPadding.setPadding(lPadding.getMeasuredWidth(), 0, 0, 0);
        }
    }

    /**
     * 设置指定layout中所有组件字体大小
     * @param ll 容器
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     */
    public static void resizeTextViews(ViewGroup ll, int screenWidth, int screenHeight) {
        // Recurses into nested groups. Only views with the ids tvDescrip and tvStoreAddr change
        // size, taking fontSize - 1 and fontSize sp.
        int fontSize = calcTextSize(screenWidth, screenHeight);
        for (int i = 0; i < ll.getChildCount(); i++) {
            View v = ll.getChildAt(i);
            if (v instanceof ViewGroup) {
                resizeTextViews((ViewGroup) v, screenWidth, screenHeight);
            } else {
                // Button is a TextView subclass, so it must be excluded before the TextView check.
                if (v instanceof Button) {
                    continue;
                }
                if (v instanceof TextView) {
                    if (v.getId() == R.id.tvDescrip) {
                        ((TextView) v).setTextSize(fontSize - 1);
                    } else if (v.getId() == R.id.tvStoreAddr) {
                        ((TextView) v).setTextSize(fontSize);
                    }
                }
            }
        }
    }

    /** 按宽度等比缩放图片 */
    public static void setImageFitWidth(ImageView iv, Drawable d) {
        // Scales the drawable so that its width maps to the screen's short side. For example, a
        // 360×180 drawable with a short side of 720 gives a ratio of 0.5 and a height of 360.
        double zoomRadio = ((double) d.getMinimumWidth()) / FreeApplication.getShortSide();
        int finalHeight = (int) (d.getMinimumHeight() / zoomRadio);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.height = finalHeight;
        iv.setLayoutParams(lp);
        iv.setImageDrawable(d);
    }

    /** 拨打电话 */
    public static void dialPhone(String phone, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 获取去除"-"后的文本 */
    public static String getTextWithoutDashes(TextView tv) {
        // Removes every hyphen, for example "1234-5678-9012" becomes "123456789012", which undoes
        // formatDashedCode.
        String result = "";
        if (tv != null && (tv.getText().toString() != null) && !"".equals(tv.getText().toString())) {
            result = tv.getText().toString().replaceAll("-", "");
        }
        return result;
    }

    /** 拼接ID */
    public static String buildCompositeId(String prefix, String id) {
        // For example, prefix "AB" and id "42" give "1AB142".
        return "1" + prefix + "1" + id;
    }

    /** 构造请求参数 */
    public static JSONObject buildRequestParams(Context context) {
        // Every value is a constant, and none of these puts can fail, so the result always holds
        // these nine keys.
        String version = "2.0";
        String type = "";
        String termId = "010000";
        String couponCode = "";
        int total = 0;
        int pageSize = 0;
        int downloads = 0;
        String area = "";
        String appId = "000003";
        JSONObject j = new JSONObject();
        try {
            j.put("versionno", version);
            j.put("reqtype", type);
            j.put("term", termId);
            j.put("query", couponCode);
            j.put("total", total);
            j.put("persize", pageSize);
            j.put("downloads", downloads);
            j.put("area", area);
            j.put("appid", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }

    /** 格式化日期区间 */
    public static String formatDateRange(String start, String end) {
        // Each side goes through formatDateDots, so an input shorter than eight characters
        // contributes "" to its side of the '-'.
        return formatDateDots(start) + '-' + formatDateDots(end);
    }

    /** 距离格式化 */
    public static String formatDistanceKm(int distance) {
        // Converts metres to kilometres with two decimals; for example, 1500 gives "1.50km".
        String dis = String.format("%.2f", Double.parseDouble(String.valueOf(distance)) / 1000);
        dis += "km";
        return dis;
    }

    /** 用空格补齐 */
    public static String padWithSpaces(String dddd) {
        // Appends one space per recursive call until the length reaches 32, so "abc" gets 29
        // spaces. Null or "" is first replaced by twelve zeros, and strings of 32 or more
        // characters come back unchanged. The "".equals check comes first, so null does not throw
        // there.
        int ddlen = 0;
        if ("".equals(dddd) || dddd == null) {
            dddd = padWithSpaces(String.format("%012d", 0));
        } else {
            ddlen = dddd.length();
            if (ddlen < 32) {
                dddd = padWithSpaces(dddd + " ");
            }
        }
        return dddd;
    }

    /** 生成带签名token */
    public static String buildSignedToken(String code) {
        // The static nonce is replaced with 16 random hex digits on every call, even for an empty
        // code, before anything else runs.
        nonce = String.format("%016X", new SecureRandom().nextLong());

        String md5 = "";
        String signedStr = "";
        if ("".equals(code)) {
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        }
        md5 = md5Hex(code);
        // The result is the uppercase MD5 hex of the code's MD5 hex followed by the nonce.
        signedStr = md5Hex(md5 + nonce);
        return signedStr;
    }

    /** MD5摘要 */
    public static String md5Hex(String code) {
        // Empty input gives "". Otherwise the string is hashed in the platform default charset,
        // and the result is 32 uppercase hex digits.
        if ("".equals(code)) {
            return "";
        }
        StringBuffer sb = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(code.getBytes());
            byte[] b = md.digest();
            int i;
            sb = new StringBuffer("");
            for (int j = 0; j < b.length; j++) {
                i = b[j];
                // Makes the signed byte unsigned, so -1 becomes 255 ("ff"), and the padding below
                // turns 10 into "0a".
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sb.toString().toUpperCase();
    }

    /** 提取报文体JSON */
    public static String extractPayload(String packetBody) {
        // Drops the 8-character length prefix that buildPacket adds and a 32-character trailing
        // block, so the input needs at least 40 characters. If Validator.isValid rejects what
        // remains, a fixed error text with result 99 is returned instead.
        String payload = packetBody.substring(8, packetBody.length() - 32);
        if (!Validator.isValid(payload)) {
            payload = "{'result':'99','errors':'请求通讯连接失败！'}";
        }
        return payload;
    }

    /**
     * Same creation as getInstance, but it leaves prefs untouched.
     */
    public static UserSession ensureInstance() {
        if (instance == null) {
            instance = new UserSession();
            activityList = new ArrayList();
        }
        return instance;
    }

    /** 去除开头结尾方括号 */
    public static String stripBrackets(String str) {
        // Strips only when the first character is '[' and the first ']' is the last character. So
        // "[a,b]" becomes "a,b", but "[a][b]" is unchanged because its first ']' sits at index 2.
        if (str.indexOf("[") == 0 && str.indexOf("]") == str.length() - 1) {
            return str.substring(1, str.length() - 1);
        } else {
            return str;
        }
    }

    /** 日期加点 */
    public static String formatDateDots(String str) {
        String ret = "";
        try {
            // Uses the first eight characters, so "12345678" gives "1234.56.78". Null or shorter
            // input returns "".
            ret = str.substring(0, 4) + '.' + str.substring(4, 6) + '.' + str.substring(6, 8);
        } catch (Exception e) {}
        return (ret);
    }

    /** 清空活动栈 */
    public static void clearActivities() {
        // Empties the stack without finishing any activity.
        activityStack.clear();
    }

    /** 中间部分脱敏 */
    public static String maskMiddle(String str) {
        // Replaces characters 3 to length-3 with five asterisks, so "13812345678" gives
        // "138*****678". The input needs at least seven characters.
        int starts = 3;
        int ends = str.length() - 3;
        String s = str.substring(starts, ends);
        str = str.replace(s, "*****");
        return str;
    }

    /** 关闭全部活动 */
    public static void finishAllActivities() {
        // Finishes every pushed activity, then empties the stack.
        for (Iterator j = activityStack.iterator(); j.hasNext();) {
            Activity ac = (Activity) j.next();
            ac.finish();
        }
        activityStack.clear();
    }

    /**
     * Only lengths 8 and 14 are formatted, and any other length or null returns "". For example,
     * "12345678901234" gives "1234-56-78 90:12:34".
     */
    public static String formatDateTime(String str) {
        String dataexcute = null;
        try {
            dataexcute = "";
            if (str.length() == 8) {
                dataexcute = str.substring(0, 4) + '-' + str.substring(4, 6) + '-' + str.substring(6, 8);
            } else if (str.length() == 14) {
                dataexcute =
                    str.substring(0, 4) + '-' + str.substring(4, 6) + '-' + str.substring(6, 8) + ' ' +
                        str.substring(8, 10) + ':' + str.substring(10, 12) + ":" + str.substring(12);
            }
        } catch (Exception e) {}
        return (dataexcute);
    }

    /** 验证手机号 */
    public static boolean isValidPhone(String movePhone) {
        // Every accepted number has exactly eleven digits. Inside the character class, [^4,\D]
        // excludes 4, the comma and non-digits.
        Pattern p =
            Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(177))\\d{8}$"); // 号段：13、14、15(除154)、18及177
        Matcher m = p.matcher(movePhone);
        return m.matches();
    }

    /** 验证密码格式 */
    public static boolean isValidPassword(String pwd) {
        // Accepts 6 to 16 ASCII letters or digits, so "abc12" is rejected for having only five.
        Pattern p = Pattern.compile("^[0-9a-zA-Z]{6,16}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /** 格式化短码 */
    public static String formatDashedCode(String str) {
        // Inputs of 12 or more characters become 4-4-rest, for example "123456789012" becomes
        // "1234-5678-9012". Shorter input or null comes back unchanged.
        if (str != null && str.length() >= 12) {
            String s1 = str.substring(0, 4);
            String s2 = str.substring(4, 8);
            String s3 = str.substring(8);
            str = s1 + '-' + s2 + '-' + s3;
        }
        return str;
    }

    /** 判断是否为数字 */
    public static boolean isNumeric(String str) {
        // Matches digits with at most one dot after them, so "12", "12." and "12.5" pass while
        // ".5" and "-1" fail.
        Pattern pattern = Pattern.compile("\\d+\\.{0,1}\\d*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Writes both the field and the "messageNum" preference; commit writes synchronously.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("messageNum", messageCount);
        editor.commit();
    }

    public void setCardInfo(MyCardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes only to the preferences and leaves the userId and userName fields unchanged; the
     * getters read these keys.
     */
    public void saveUser(String userId, String userName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userid", userId);
        editor.putString("username", userName);
        editor.commit();
    }

    /**
     * Resets the count, then adds the size of each pack's card list, so an empty list gives 0.
     * Every element must be a CardPackInfo.
     */
    public void countCards(ArrayList list) {
        cardCount = 0;
        for (Iterator i = list.iterator(); i.hasNext();) {
            CardPackInfo pack = (CardPackInfo) i.next();
            cardCount = cardCount + pack.getCardInfos().size();
        }
    }

    public void setActive(boolean bActive) {
        this.active = bActive;
    }

    public boolean isActive() {
        return active;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    /**
     * activityList exists only after getInstance or ensureInstance has run.
     */
    public void addActivity(Activity ac) {
        activityList.add(ac);
    }

    /** 保存会员用户ID */
    public void saveMemberUserId(String user) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("memberUserId", user);
        editor.commit();
    }

    public void setMember(boolean bMember) {
        this.member = bMember;
    }

    public boolean isMember() {
        return member;
    }

    public int getMessageCount() {
        // The stored value wins, and the field serves only as the default when nothing has been
        // saved.
        return prefs.getInt("messageNum", messageCount);
    }

    public void setPageNum(int newPageNum) {
        pageNum = newPageNum;
    }

    public void savePublicKey(String publicKey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("publicKey", publicKey);
        editor.commit();
    }

    public void setTestMode(boolean on) {
        testMode = on;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setAutoLogin(boolean bLogin) {
        autoLogin = bLogin;
    }

    public String getUserName() {
        // Reads the preference, which defaults to "未登录" when nothing has been saved.
        String str = prefs.getString("username", "未登录");
        return str;
    }

    /**
     * The field is used only while prefs is null, that is, before getInstance has run.
     */
    public String getUserId() {
        String userid = "";
        if (prefs != null) {
            userid = prefs.getString("userid", "");
            return userid;
        } else {
            return userId;
        }
    }

    public String getDisplayName() {
        return getUserName();
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * Encrypts the MD5 hex of data followed by 16 random hex digits, and returns null on any
     * exception. This local nonce hides the static one, so buildSignedToken's value is left
     * untouched.
     */
    public String encryptPassword(String data) {
        String signedStr = null;
        try {
            String nonce = String.format("%016X", new SecureRandom().nextLong());
            String md5 = md5Hex(data);
            signedStr = CryptoManager.getInstance().encrypt(md5 + nonce);
        } catch (Exception e) {}
        return signedStr;
    }

    /**
     * Unlike encryptPassword, only the MD5 hex itself is encrypted. Any exception returns null.
     */
    public String encryptData(String data) {
        String signedStr = null;
        try {
            String nonce = String.format("%016X", new SecureRandom().nextLong());
            String md5 = md5Hex(data);
            signedStr = CryptoManager.getInstance().encrypt(md5);
        } catch (Exception e) {}
        return signedStr;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public MyCardInfo getCardInfo() {
        return cardInfo;
    }

    public String encrypt(String src) {
        String dst = null;
        try {
            // Any failure inside CryptoManager returns null.
            dst = CryptoManager.getInstance().encrypt(src);
        } catch (Exception e) {}
        return dst;
    }

    /**
     * Finishes each listed activity but leaves them in activityList, unlike finishAllActivities.
     */
    public void finishActivities() {
        for (int i = 0; i < activityList.size(); i++) {
            ((Activity) activityList.get(i)).finish();
        }
    }

    /**
     * Returns null when savePublicKey has never run.
     */
    public String getPublicKey() {
        return prefs.getString("publicKey", null);
    }

    /** 会员用户ID */
    public String getMemberId() {
        // Returns "" when saveMemberUserId has never run.
        return prefs.getString("memberUserId", "");
    }
}
