/*
 * Supplies an endlessly repeating carousel of banner images and can replace the banner with a
 * composite brand card. updateBrandImage decodes the banner and two star bitmaps from raw
 * resources, has composeBrandImage paint the cover, brand texts and a five-slot star rating onto a
 * copy of the banner, stores the result in NewBMP, then recycles the decoded bitmaps. Afterwards
 * getView shows NewBMP for positions that map to the first banner once both background and NewBMP
 * are set, and the plain banner resource otherwise.
 */
package com.example.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.application.FreeApplication;
import com.example.model.CarBrand;
import com.example.piccclub.R;

import unnamed.UserSession;

import java.io.IOException;
import java.io.InputStream;

public class ImageAdapter extends BaseAdapter {
    /** 滚动图片的资源id */
    private static final int[] addIds = {R.drawable.banner1};
    private LayoutInflater inflater;
    private Context context;
    private android.graphics.Bitmap background = null;
    Paint textPaint = null;
    /**
     * Composite card built by updateBrandImage; it stays null until then, and getView falls back
     * to the banner resource while it is null.
     */
    Bitmap NewBMP = null;

    /** 星星之间的间距 */
    private int starW = 25;

    public ImageAdapter(Context context) {
        // 获得Context
        this.context = context;
        // 获得LayoutInflater
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Positions are folded back onto addIds by the modulo in getView, so any index up to this
     * count is valid.
     */
    public int getCount() {
        // 返回长度为无限，是为了实现循环滚动的效果
        return Integer.MAX_VALUE;
    }

    /**
     * Both item and id are the raw position, so they grow past addIds.length rather than naming an
     * image.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views handed back by the parent are reused, and only a null convertView is inflated.
        if (convertView == null) {
            // 初始化convertView
            convertView = inflater.inflate(R.layout.activity_home_rotation, null);
        }
        // 获得ImageView，并设置图片
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_content);
        // With one entry in addIds, position % 1 is 0 for every position, e.g. 7 % 1 = 0, so once
        // a card is composed every item shows it.
        if (position % addIds.length == 0 && (background != null && NewBMP != null)) {
            Drawable drawable = new BitmapDrawable(imageView.getResources(), NewBMP);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(addIds[position % addIds.length]);
        }

        return convertView;
    }

    /**
     * Draws onto a new ARGB_8888 bitmap the size of cAd, so anything placed past its edges is
     * clipped. bg is recycled at the end and must not be used by the caller afterwards. A failed
     * bg draw is logged and drawing continues.
     */
    public Bitmap composeBrandImage(Bitmap cAd, Bitmap bg, CarBrand cb, int adLen, Bitmap sXstart, int brandStar1,
            Bitmap sXstart0) {

        String car_and_brand;
        String Car_y;
        Bitmap NewBMP;
        Canvas Canvas;

        // Positions below are fixed coordinates scaled by the screen's short-to-long ratio; a 720
        // by 1280 screen gives 0.5625.
        double windowPercent = (double) FreeApplication.getShortSide() / FreeApplication.getLongSide();

        car_and_brand = cb.getBrandName() + "\n";
        Car_y = cb.getCarYear() + cb.getCarName();
        final int width = cAd.getWidth();
        final int height = cAd.getHeight();
        NewBMP = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 建立新画布
        Canvas = new Canvas(NewBMP);
        Canvas.drawBitmap(cAd, 0, 0, null); // 画入底图
        int carLeftNew = 0;
        // With 0.5625 this is (int) 150.19 - 20 = 130 pixels from the left, and bg's top sits at
        // adLen / 4 using integer division.
        carLeftNew = (int) (267 * windowPercent) - 20;
        try {
            Canvas.drawBitmap(bg, carLeftNew, adLen / 4, null);
        } catch (Exception e) {
            Log.e("drawBitmap", " Canvas: trying to use a recycled bitmap");
        }

        Paint textPaint;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(25);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(android.graphics.Color.WHITE);

        Paint textPaint1;
        textPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint1.setTextSize(20);
        textPaint1.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint1.setColor(android.graphics.Color.WHITE);

        // With 0.5625 the text column starts at 289 - 20 = 269, and the brand line's baseline is
        // (int) 69.75 + 10 = 79.
        int carDivLeftNew = (int) (515 * windowPercent);
        Canvas.drawText(car_and_brand, carDivLeftNew - 20, (int) (124 * windowPercent) + 10, textPaint);

        Canvas.drawText(Car_y, carDivLeftNew - 20, (int) (177 * windowPercent) + 10, textPaint1);

        Canvas.drawText("星级", carDivLeftNew - 20, (int) (231 * windowPercent) + 10, textPaint1);
        carDivLeftNew += 10;

        // The x offset grows by starW before each draw, so from 299 the five stars land at 324,
        // 349, 374, 399 and 424. The first brandStar1 slots use sXstart0 and the rest use sXstart,
        // and a failed draw ends the row early.
        for (int i = 0; i < 5; i++) {
            try {
                carDivLeftNew += starW;
                if (i < brandStar1) {
                    Canvas.drawBitmap(sXstart0, carDivLeftNew, (int) (177 * windowPercent) + 22, null);
                }
                else {
                    Canvas.drawBitmap(sXstart, carDivLeftNew, (int) (177 * windowPercent) + 22, null);
                }
            } catch (Exception e) {
                Log.e("drawBitmap", " Canvas: trying to use a recycled bitmap");
                break;
            }
        }
        Canvas.save(Canvas.ALL_SAVE_FLAG);
        Canvas.restore();

        // 回收图片
        bg.recycle();

        return NewBMP;
    }

    /**
     * background keeps carCover, which composeBrandImage recycles, while getView only checks it
     * for null. The card is composed only when the session user id is not equal to the empty
     * string; otherwise NewBMP keeps its previous value and carCover is not recycled. Argument
     * order matters: the decoded banner is the base, xingxings1 fills the first brandStar slots
     * and xingxing_start0 fills the rest.
     */
    public void updateBrandImage(Bitmap carCover, CarBrand brand, int adLen, int brandStar) {
        background = carCover;
        View carCP = inflater.inflate(R.layout.activity_home_rotation, null);
        Bitmap sXstart = decodeRaw(carCP.getResources(), addIds[0]);
        Bitmap sXstart0 = decodeRaw(carCP.getResources(), R.drawable.xingxing_start0);
        Bitmap sXstart1 = decodeRaw(carCP.getResources(), R.drawable.xingxings1);
        String loginRR = UserSession.ensureInstance().getUserId();
        if (!"".equals(loginRR)) {
            NewBMP = composeBrandImage(sXstart, background, brand, adLen, sXstart0, brandStar, sXstart1);
        }
        // The three decoded bitmaps are recycled after their pixels have been drawn into NewBMP,
        // so none of them outlives this call.
        sXstart.recycle();
        sXstart0.recycle();
        sXstart1.recycle();
    }

    /**
     * The raw stream is closed in finally whether decoding returns or throws. A failed close is
     * only logged, and the decoded bitmap is still returned.
     */
    private Bitmap decodeRaw(Resources res, int id) {
        InputStream in = res.openRawResource(id);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Log.e("decodeRaw", "close failed", e);
            }
        }
    }
}
