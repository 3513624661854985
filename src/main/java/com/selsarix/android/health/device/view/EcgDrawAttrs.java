/*
 * Works out how many screen pixels make up one millimetre, then lays out a centred ECG grid of
 * whole 5 mm groups inside a view. The single shared instance is built from the first view's
 * context; its constructor reads a per-model screen diagonal from an asset file and sets the
 * pixel-per-mm values. Each later getInstance call with a measured view runs setView, which
 * recomputes the grid counts, sizes and start/end pixels only when the view size has changed. The
 * grid fields are package-private, so same-package drawing code reads them directly after
 * getInstance returns.
 */
package com.selsarix.android.health.device.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.View;

import com.selsarix.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 绘制心电图的一些相关属性，包括 网格的 像素坐标、每毫米对应多少像素
 */
public class EcgDrawAttrs {
    private static final String TAG = "EcgDrawAttrs";
    private static final String DEVICE_FILE_NAME = "devices.xml";

    /**
     * 每英寸的毫米数
     */
    private final static double MM_PER_INCH = 25.4;

    public static final int ITEMS_OF_GROUP = 5;

    /**
     * 网格中间线的颜色
     */
    public static final int DEFAULT_BG_LINE_COLOR = 0x55FFFFFF;

    /**
     * 网格中粗线的颜色
     */
    public final static int DEFAULT_BG_BOLD_LINE_COLOR = 0xAAFFFFFF;

    /**
     * 网格中间线的线宽，不发透依然占1个像素
     */
    public static final int DEFAULT_BG_LINE_WIDTH = 1;

    /**
     * 横向每毫米的像素数
     */
    double xPixelPerMM;
    /**
     * 纵向每毫米的像素数
     */
    double yPixelPerMM;

    /**
     * 横向网格总数量
     */
    int xCount;
    /**
     * 纵向网格总数量
     */
    int yCount;

    /**
     * view的宽
     */
    int viewWidth;
    /**
     * view的高
     */
    int viewHeight;

    /**
     * 横向网格总像素数
     */
    int width;
    /**
     * 纵向网格总像素数
     */
    int height;


    /**
     * 横向网格横坐标 的开始像素位置
     */
    long xStart;
    /**
     * 横向位置网格横坐标的结束像素位置
     */
    long xEnd;
    /**
     * 纵向网格纵坐标的开始像素位置
     */
    long yStart;
    /**
     * 纵向位置网格纵坐标的结束像素位置
     */
    long yEnd;

    /**
     * Full display size in pixels, taken once from DisplayMetrics in the constructor and never
     * updated.
     */
    final int screenWidth;
    final int screenHeight;

    /**
     * 获取当前系统屏幕尺寸，单位：英寸
     */
    private float getScreenSize(Context context) {
        // Scans the asset XML for a device element whose name attribute equals Build.MODEL and
        // returns its screen-size attribute in inches; it returns 0 when there is no match, the
        // attribute is empty, or reading or parsing fails.
        XmlPullParser parser = Xml.newPullParser();
        InputStream in = null;
        try {
            in = context.getAssets().open(DEVICE_FILE_NAME);
            parser.setInput(in, "UTF-8");
            float screenSize = 0;
            int eventCode = parser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("device")) {
                        String modelName = parser.getAttributeValue(null, "name");
                        // The first matching device element wins; later entries for the same model
                        // are never read.
                        if (Build.MODEL.equals(modelName)) {
                            String size = parser.getAttributeValue(null, "screen-size");
                            if (!TextUtils.isEmpty(size)) {
                                return Float.parseFloat(size);
                            }
                        }
                    }
                }
                eventCode = parser.next();
            }
            return screenSize;
        } catch (Exception e) {
            Logger.e(TAG, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.e(TAG, e);
                }
            }
        }
        return 0;
    }

    public EcgDrawAttrs(Context context) {
        // 运行时动态计算网格坐标信息

        float sinchSize = getScreenSize(context);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The diagonal formula is used only when xdpi equals densityDpi and a size was found. For
        // example, 1080x1920 pixels on a 5.0 inch screen gives sqrt(4852800) ≈ 2202.9 px, which is
        // 440.6 px per inch, or about 17.35 px per mm.
        if (displayMetrics.xdpi == displayMetrics.densityDpi && sinchSize != 0) {
            // 根据屏幕对角线像素数与屏幕尺寸计算
            double screenSize = Math.sqrt(displayMetrics.widthPixels * displayMetrics.widthPixels
                    + displayMetrics.heightPixels * displayMetrics.heightPixels) / sinchSize / MM_PER_INCH;
            // A diagonal yields a single density, so both axes get the same value.
            xPixelPerMM = yPixelPerMM = screenSize;
        } else {
            // Otherwise each axis uses its own dpi value from DisplayMetrics, so x and y may
            // differ.
            xPixelPerMM = displayMetrics.xdpi / MM_PER_INCH;
            yPixelPerMM = displayMetrics.ydpi / MM_PER_INCH;
        }
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Logger.i(TAG, "手机型号: " + Build.MODEL + ",\nSDK版本:" + Build.VERSION.SDK_INT + ",\n系统版本:"
                + Build.VERSION.RELEASE + ", xdpi = " + displayMetrics.xdpi + ", ydpi = "
                + displayMetrics.ydpi + ", densityDpi = " + displayMetrics.densityDpi + ", density = "
                + displayMetrics.density + ", scaledDensity = " + displayMetrics.scaledDensity
                + ", screenWidth = " + displayMetrics.widthPixels + ", screenHeight = "
                + displayMetrics.heightPixels + "\n横向每毫米像素数为：" + xPixelPerMM
                + "; 纵向每毫米像素数为：" + yPixelPerMM);
    }

    /**
     * Holds the one shared set of attributes, so a later view with a different size overwrites the
     * grid values that an earlier view was using.
     */
    private static EcgDrawAttrs instance;

    /**
     * 获取绘制心电图的相关属性
     *
     * @param view 绘制的控件
     * @return 绘制属性配置类
     */
    public static EcgDrawAttrs getInstance(View view) {
        if (instance == null) {
            instance = new EcgDrawAttrs(view.getContext());
        }

        // An unmeasured view leaves the grid fields untouched: they stay zero on the first call,
        // or keep the values from the last measured view.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // view does not have its size, so do not set view width and height data
            return instance;
        }
        instance.setView(view);
        return instance;
    }

    /**
     * 根据view的大小来计算
     */
    private void setView(View view) {
        // Skips recomputing when the size matches the one last stored.
        if (view.getWidth() == viewWidth && view.getHeight() == viewHeight) {
            // 数据已经设置过了
            return;
        }
        viewWidth = view.getWidth();
        viewHeight = view.getHeight();

        // 网格横向、纵向数量
        xCount = ((int) ((viewWidth - 1) / (xPixelPerMM * 5))) * 5;
        yCount = ((int) ((viewHeight - 1) / (yPixelPerMM * 5))) * 5;

        // 计算绘制宽度高度
        width = (int) Math.round(xCount * xPixelPerMM) + 1;
        height = (int) Math.round(yCount * yPixelPerMM) + 1;

        // 使心电图刚好在控件中居中
        xStart = Math.round((viewWidth - xCount * xPixelPerMM) / 2);
        yStart = Math.round((viewHeight - yCount * yPixelPerMM) / 2);
        xEnd = xStart + width;
        yEnd = yStart + height;
    }
}
