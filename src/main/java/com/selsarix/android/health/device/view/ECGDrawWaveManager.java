/*
 * Draws a live ECG trace onto a SurfaceView from an integer sample queue, with optional filtering
 * and recording of the samples to a file. startDraw launches a drawing task, and also a
 * block-collecting filter task when filtering is on. Both tasks loop while isRunning holds, and
 * stopDraw ends them by clearing that flag, releasing semaphore permits and interrupting the pool.
 * The draw task sweeps left to right in narrow dirty strips, erasing just ahead of the pen, and
 * wraps to the left edge once the trace passes the drawing width. Paint, step and filter settings
 * are read when startDraw builds the tasks, so their setters should be called before it.
 */
package com.selsarix.android.health.device.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import android_serialport_api.ECGfilter;

import com.selsarix.android.health.device.message.ecg.EcgWaveQueueMessage;
import com.selsarix.android.utils.AssetsUtil;
import com.selsarix.android.utils.IntArrayBlockingQueue;
import com.selsarix.android.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ECGDrawWaveManager {

    public static final String ECG_FILE_PATH = "/ECG";
    static final String ECG_FILTER_ASSETS_PATH = "filters";
    static final String ECG_FILTER_FILE_PATH = "/Filters";
    private static final String TAG = "ECGDrawWaveManager";
    /**
     * Samples drawn per locked frame; this is also part of the width of each dirty strip.
     */
    private static final int POINTS_PER_TIME = 5;
    /**
     * Samples are not written to the recording file until the drawn count passes this; with
     * pointsCount starting at 0, samples 0 through 1000 are skipped.
     */
    private static final int POINT_IGNORE = 1000;
    /**
     * ECG paper speed in millimetres per second, used to turn a sample index into a horizontal
     * pixel offset.
     */
    private static final int MM_PER_SECONDS = 25;
    /**
     * Once past POINT_IGNORE, the record stream is flushed each time the drawn-sample count
     * reaches a multiple of this.
     */
    private static final int POINTS_PER_WRITE = 512;
    /**
     * Initial permits of the pacing semaphore, and also the number stopDraw releases so a blocked
     * draw thread can wake.
     */
    private static final int SEMPAPHORE_COUNT = 10;
    private static final int FILTER_QUEUE_CAPACITY = 3000;
    /**
     * Raw samples gathered into each block handed to ECGfilter.
     */
    private static final int DATA_FILTER_COUNT = 1000;
    private final SurfaceHolder surfaceHolder;
    private int strokeWidth = 2;
    /**
     * Extra pixels cleared to the right of the pen each frame, so the old sweep is erased ahead of
     * the new trace; this is read on every frame.
     */
    private int cleanerWidth = 20;
    private float xStep = 1;
    private int lineColor = Color.WHITE;
    private final String basePath;

    private final IntArrayBlockingQueue inQueue;
    private IntArrayBlockingQueue filterQueue;
    private final int numberPerMv;
    private final int pointsPerSecond;
    private final int maxValue;
    private final int minValue;
    private String filterPath;
    private final EcgDrawAttrs attrs;
    private final int surfaceViewHeight;
    private boolean isRunning = false;
    private boolean isUsingFilter = false;
    private ExecutorService executorService;
    /**
     * FilterRunnable creates this after its first full block. The draw thread takes one permit per
     * filtered sample and the filter thread returns one per raw sample, so drawing keeps pace with
     * the raw input instead of racing through each filtered block.
     */
    private Semaphore sempaphore;
    private boolean isRecordOn = true;
    /**
     * The draw task opens this when recording is on; it is closed either when that task exits or
     * by stopDraw.
     */
    private BufferedOutputStream bos = null;
    private String dataFileName;

    /**
     * Prepares the ECG save folder and a filter folder under basePath, copying the filter assets
     * on first use. A failed copy leaves filterPath null, which keeps setUsingFilter from enabling
     * filtering. The queue reference and scale limits are read from the message here.
     */
    public ECGDrawWaveManager(SurfaceView view, EcgWaveQueueMessage message, String basePath) throws IOException {
        this.basePath = basePath;
        // With an empty basePath no ECG folder is created, though the filter path is still built
        // from it.
        if (!TextUtils.isEmpty(basePath)) {
            File savePath = new File(basePath + ECG_FILE_PATH);
            if (!savePath.exists() && !savePath.mkdirs()) {
                throw new IOException("Unable to create the dir to save ECG files!");
            }
        }

        File filtePath = new File(basePath + ECG_FILTER_FILE_PATH);
        if (!filtePath.exists()) {
            try {
                AssetsUtil.copyFilesFromAssets(view.getContext(), ECG_FILTER_ASSETS_PATH, basePath + ECG_FILTER_FILE_PATH);
                this.filterPath = basePath + ECG_FILTER_FILE_PATH;
            } catch (IOException e) {
                this.filterPath = null;
                Logger.e(TAG, e);
            }
        } else {
            filterPath = basePath + ECG_FILTER_FILE_PATH;
        }
        this.attrs = EcgDrawAttrs.getInstance(view);
        // The height is read once here and bounds every dirty strip the draw task locks.
        surfaceViewHeight = view.getHeight();
        surfaceHolder = view.getHolder();
        // A transparent format lets cleared strips show whatever lies behind the surface.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        this.inQueue = message.getWaveQueue();
        this.numberPerMv = message.getNumberPerMv();
        this.pointsPerSecond = message.getPointsPerSecond();
        this.maxValue = message.getMaxValue();
        this.minValue = message.getMinValue();
    }

    /**
     * A filtered run uses three pool threads: one gathering raw blocks, one drawing, and one for
     * the ECGfilter tasks that fill filterQueue. An unfiltered run draws straight from inQueue on
     * a single thread.
     */
    public void startDraw() {
        isRunning = true;
        if (isUsingFilter) {
            Logger.i(TAG, "开始绘制波形修正后的心电图。");
            filterQueue = new IntArrayBlockingQueue(FILTER_QUEUE_CAPACITY);
            executorService = Executors.newFixedThreadPool(3);
            executorService.execute(new FilterRunnable());
            executorService.execute(new DrawWaveRunnable());
        } else {
            Logger.i(TAG, "开始绘制原始心电图。");
            executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new DrawWaveRunnable());
        }
    }

    /**
     * Clearing isRunning ends both loops at their next check; shutdownNow interrupts any thread
     * blocked in a queue take.
     */
    public void stopDraw() {
        isRunning = false;
        //防止绘制线程被锁在信号量上
        if (sempaphore != null) {
            sempaphore.release(SEMPAPHORE_COUNT);
        }
        Logger.i(TAG, "停止画心电图，释放同步信号量。");
        if (executorService != null) {
            executorService.shutdownNow();
        }
        Logger.i(TAG, "停止画图进程。");
        if (bos != null) {
            try {
                bos.close();
                bos = null;
            } catch (IOException e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Names each recording after the current millisecond time, so each run of the draw task opens
     * a new file.
     */
    private String generateFileName() {
        return System.currentTimeMillis() + ".ecg";
    }

    /**
     * 是否记录ECG数据
     *
     * @return true：记录。
     */
    public boolean isRecordOn() {
        return isRecordOn;
    }

    /**
     * 开/关记录ECG数据
     *
     * @param recordOn true：开。进行记录
     */
    public void setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
    }

    public String getFilterPath() {
        return filterPath;
    }

    /**
     * dataFileName is set only when a draw task starts with recording on; before that, the
     * returned path ends in "null".
     */
    public String getDataFileName() {
        return basePath + ECG_FILE_PATH + "/" + dataFileName;
    }

    public void setCleanerWidth(int cleanerWidth) {
        this.cleanerWidth = cleanerWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Multiplies the horizontal spacing of samples; it is read when a draw task starts.
     */
    public void setxStep(float xStep) {
        this.xStep = xStep;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public boolean isUsingFilter() {
        return isUsingFilter;
    }

    /**
     * Filtering stays off when no filter folder was prepared; startDraw picks its thread layout
     * from this flag.
     */
    public void setUsingFilter(boolean usingFilter) {
        isUsingFilter = usingFilter;
        if (TextUtils.isEmpty(filterPath)) {
            isUsingFilter = false;
        }
    }

    /**
     * Erases the whole surface to transparent with the CLEAR transfer mode, and does nothing if
     * the canvas cannot be locked.
     */
    public void clearView() {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Paint colour and stroke width are fixed when startDraw builds this task.
     */
    private final class DrawWaveRunnable implements Runnable {
        private final Paint paint;
        private final PointF lastPoint;
        private long pointsCount;

        DrawWaveRunnable() {
            //设置画笔
            paint = new Paint();
            paint.setColor(lineColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);

            lastPoint = new PointF(0, 0);
        }

        @Override
        public void run() {
            // Each run opens a new file; if opening fails, the run still draws but records
            // nothing.
            if (isRecordOn) {
                dataFileName = generateFileName();
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(basePath + ECG_FILE_PATH + "/" + dataFileName));
                } catch (IOException e) {
                    Logger.e(TAG, e);
                }
            }
            // Horizontal pixels per sample: at 4 px/mm, 250 samples/s and xStep 1, each sample
            // advances 4 * 25 / 250 = 0.4 px.
            double pixelPerPacket = xStep * attrs.xPixelPerMM * MM_PER_SECONDS / pointsPerSecond;
            // Vertical pixels per raw unit, at 10 mm per mV.
            double pixelPerNumber = attrs.yPixelPerMM * 10 / (double) numberPerMv;
            int offYStart = 0;
            int offYEnd = attrs.height;
            // yScale cancels pixelPerNumber, so a sample sits (number - minValue) * height /
            // (maxValue - minValue) pixels above yEnd; with a range of 0..250 and height 500, a
            // value of 125 lands 250 px above yEnd.
            double yScale = attrs.height / ((maxValue - minValue) * pixelPerNumber);
            Path path = new Path();
            float prevX;
            float prevY;
            /*
            计算每个数据点在view中的位置的步骤。
            1. 计算出每个x轴距离x原点（最左侧）的距离（单位：像素）。计算方法为（每个数据点占用的毫米长度 * 每毫米的像素个数）；
            2. 原点加上上面计算出来的距离即为X值；Y值为底部y坐标减去数据换算后的像素高度；
            3. 多个数据点之间连线，从而显示波形；
             */
            int index = 0;
            while (isRunning) {
                float x;
                float y = 0;
                // The strip runs from the pen across the next few samples plus cleanerWidth, over
                // the full view height, and only this strip is locked and redrawn.
                Rect rect = new Rect((int) lastPoint.x, offYStart, (int) (lastPoint.x + POINTS_PER_TIME + cleanerWidth), surfaceViewHeight);

                Canvas canvas = surfaceHolder.lockCanvas(rect);
                if (canvas != null) {
                    // Clearing the strip erases the previous sweep ahead of the pen; SRC_OVER is
                    // then restored for the new segments.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    canvas.drawPaint(paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

                    path.reset();
                    for (int i = 0; i < POINTS_PER_TIME && isRunning; i++) {
                        // x is derived from the running index rather than added step by step, so
                        // rounding error does not build up.
                        x = attrs.xStart + Math.round(index * pixelPerPacket);
                        // The wrap keeps lastPoint.y, so the next segment starts at the left edge
                        // at the last height; break ends this frame early.
                        if ((x - attrs.xStart) > attrs.width) {
                            //超出宽度，回到最左侧重新绘制
                            x = attrs.xStart;
                            lastPoint.x = x;
                            index = 0;
                            break;
                        }
                        try {
                            int number;
                            if (isUsingFilter) {
                                number = filterQueue.take();
                                // Without a permit, this waits until the filter task has taken
                                // more raw input.
                                sempaphore.acquire();
                            } else {
                                number = inQueue.take();
                            }
                            y = attrs.yEnd - Float.valueOf((float) ((number - minValue) * pixelPerNumber * yScale));
                            BufferedOutputStream out = bos;
                            // write(int) stores only the low eight bits of each sample.
                            if (out != null && pointsCount > POINT_IGNORE) {
                                out.write(number);
                            }
                        } catch (IOException e) {
                            Logger.e(TAG, e);
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                            y = lastPoint.y;
                        }

                        //绘制波形
                        if ((lastPoint.x != 0) || (lastPoint.y != 0)) {
                            prevX = lastPoint.x;
                            prevY = lastPoint.y;
                            path.moveTo(prevX, prevY);
                            path.lineTo(x, y);
                        }
                        lastPoint.x = x;
                        lastPoint.y = y;
                        pointsCount++;
                        index++;
                        BufferedOutputStream stream = bos;
                        if (stream != null && pointsCount % POINTS_PER_WRITE == 0 && pointsCount > POINT_IGNORE) {
                            try {
                                stream.flush();
                            } catch (IOException e) {
                                Logger.e(TAG, e);
                            }
                        }
                    }
                    canvas.drawPath(path, paint);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // Flushes and closes the recording once the loop ends.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                    bos = null;
                } catch (IOException e) {
                    Logger.e(TAG, e);
                }
            }
            Logger.i(TAG, "绘制心电图进程已退出。");
        }
    }

    /**
     * Collects raw samples in blocks of 1000 and submits each block as an ECGfilter task that
     * writes into filterQueue.
     */
    private final class FilterRunnable implements Runnable {
        @Override
        public void run() {
            while (isRunning) {
                int[] data = new int[DATA_FILTER_COUNT];
                for (int i = 0; i < DATA_FILTER_COUNT && isRunning; i++) {
                    try {
                        data[i] = inQueue.take();
                        // Each raw sample taken lets the draw thread consume one more filtered
                        // sample.
                        if (sempaphore != null) {
                            sempaphore.release();
                        }
                    } catch (InterruptedException e) {
                        // On interrupt the slot stays 0 and the loop moves on.
                        Logger.e(TAG, e);
                    }
                }
                // The semaphore only exists after the first block, so the first 1000 raw samples
                // grant no permits and the draw thread relies on its 10 initial ones.
                if (sempaphore == null) {
                    sempaphore = new Semaphore(SEMPAPHORE_COUNT);
                }
                // After stopping, no block is submitted, including a partly filled one.
                if (isRunning) {
                    executorService.execute(new ECGfilter(data, filterQueue, filterPath));
                }
            }
            Logger.i(TAG, "滤波进程已退出。");
        }

    }
}
