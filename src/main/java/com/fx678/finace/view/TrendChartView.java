/*
 * Draws an intraday price chart on a SurfaceView from a background thread that redraws about every
 * 200 ms while the surface exists. Bars enter through setPoints, which stores the list and builds
 * a running volume-weighted average, and through updateLatest, which copies the newest values into
 * the last bar and rebuilds the averages and the price range around lastClose. drawChart and both
 * update methods synchronize on the view, so they do not interleave. drawChart reads axisLabels,
 * which only setAxisConfig assigns, and plots bars only after setInitFlag(true).
 */
package com.fx678.finace.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fx678.finace.model.KlineBar;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.DisplayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  分时图的自定义View
 */
public class TrendChartView extends SurfaceView implements SurfaceHolder.Callback,Runnable
{
    /**
     * Frame geometry, recomputed from the canvas size at the start of every drawChart.
     */
    private float viewWidth;
    private float viewHeight;
    private float chartBottom;
    private float plotWidth;
    private float priceAreaHeight;
    private float barSpacing;
    private float volumeAreaHeight;
    /**
     * Largest distance of maxHigh or minLow from lastClose; the price axis spans lastClose ±
     * priceRange, so lastClose sits on the middle gridline. Only updateLatest computes it.
     */
    private float priceRange;
    /**
     * Time-axis text from setAxisConfig; only the first three entries are drawn: left, centre and
     * right.
     */
    private String[] axisLabels;
    /**
     * Scratch values for the bar being scanned in setPoints and updateLatest.
     */
    float lowPrice;
    float highPrice;
    float volume;
    private Canvas canvas;
    /**
     * Written by the surface callbacks and read by the drawing loop on another thread, hence
     * volatile.
     */
    private volatile boolean running = true;
    /**
     * Its parseFloatSafe turns the bars' string fields into floats for every calculation here.
     */
    private ApiClient calculator = new ApiClient();
    private boolean initialized = false;
    private String axisConfig = "";
    private Paint linePaint = null;
    /**
     * Number of bar slots across the plot width; setAxisConfig replaces it. Example: plotWidth 380
     * with 38 slots gives barSpacing 10.
     */
    private int divisions = 38;
    /**
     * Start at 0 and 1000000 so the first bar scanned replaces them; they are never reset, so
     * extremes accumulate across setPoints and updateLatest calls.
     */
    private float maxHigh = 0.0F;
    private float minLow = 1000000.0F;
    private float lastClose = 0.0F;
    /**
     * Null until the first updateLatest; after that each call overwrites the last bar in points.
     */
    private KlineBar lastBar = null;
    /**
     * Also only grows; it scales the tallest volume bar to the full volume area.
     */
    private float maxVolume = 0.0F;
    public float xPosition = -1.0F;
    /**
     * KlineBar items, drawn one per slot from the left.
     */
    public List points = null;
    /**
     * Running average price as Float, one entry per bar in points.
     */
    public List averages = null;
    private int sampleCount = 1;
    int darkRed;
    int darkRedAlt;
    int darkRedBorder;
    int darkYellow;
    /**
     * Colour of the solid frame lines; dashColor is used for the gridlines.
     */
    int gridColor;
    int dashColor;
    /**
     * Colour of the horizontal line at the latest close.
     */
    int highlightColor;
    private int axisColor;
    final Handler refreshHandler;
    /**
     * Type "0" to "4" picks a price format; null or any other type leaves it null.
     */
    private DecimalFormat formatter;
    private SurfaceHolder holder;
    int textSize;
    int textPadding;
    /**
     * Margins are in pixels; the 50 dp right margin is the column where price and volume labels
     * are written.
     */
    private float bottomMargin;
    private float leftMargin;
    private float rightMargin;
    private float topMargin;
    private Paint fillPaint;
    private Paint dashPaint;
    private Path path;
    private Paint textPaint;
    float textHeight;
    /**
     * Offset from a line's centre to the text baseline. Example: top -11 and bottom 3 give
     * textHeight 14 and textBaseline 4, so text drawn at y + 4 is centred on y.
     */
    float textBaseline;
    float textOffset;
    private Paint highlightPaint;

    public TrendChartView(Context context, String source, String type) {
        super(context);
        this.darkRed = Color.argb(255, 100, 0, 0);
        this.darkRedAlt = Color.argb(255, 100, 0, 0);
        this.darkRedBorder = Color.argb(255, 100, 0, 0);
        this.darkYellow = Color.argb(255, 100, 100, 0);
        this.gridColor = Color.argb(255, 100, 100, 100);
        this.dashColor = Color.argb(255, 60, 60, 60);
        this.highlightColor = Color.argb(120, 50, 180, 230);
        this.axisColor = Color.argb(255, 100, 100, 100);
        this.refreshHandler = new ChartRefreshHandler(this);
        if (type != null) {
            if ("0".equals(type))
                this.formatter = PriceFormats.NO_DECIMALS;
            else if ("1".equals(type))
                this.formatter = PriceFormats.ONE_DECIMAL;
            else if ("2".equals(type))
                this.formatter = PriceFormats.TWO_DECIMALS;
            else if ("3".equals(type))
                this.formatter = PriceFormats.THREE_DECIMALS;
            else if ("4".equals(type)) {
                this.formatter = PriceFormats.FOUR_DECIMALS;
            }
        }

        // Registering the callback lets surfaceCreated and surfaceDestroyed start and stop the
        // drawing thread.
        this.holder = getHolder();
        this.holder.addCallback(this);
        this.textSize = DisplayUtil.dipToPx(context, 12.0F);
        this.textPadding = DisplayUtil.dipToPx(context, 2.0F);
        this.bottomMargin = DisplayUtil.dipToPx(context, 16.0F);
        this.leftMargin = DisplayUtil.dipToPx(context, 1.0F);
        this.rightMargin = DisplayUtil.dipToPx(context, 50.0F);
        this.topMargin = DisplayUtil.dipToPx(context, 6.0F);

        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(1.0F);
        this.fillPaint.setColor(this.gridColor);
        this.dashPaint = new Paint();
        this.dashPaint.setStyle(Paint.Style.STROKE);


        this.dashPaint.setColor(this.dashColor);


        // Dashes of 6 px drawn and 8 px skipped, with phase 1.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[] { 6.0F, 8.0F, 6.0F, 8.0F }, 1.0F));
        this.path = new Path();
        this.textPaint = new Paint();
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setPathEffect(null);
        this.textPaint.setStrokeWidth(1.0F);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(this.textSize);
        Paint.FontMetrics fm = this.textPaint.getFontMetrics();
        this.textHeight = (fm.bottom - fm.top);
        this.textBaseline = (this.textHeight / 2.0F - fm.bottom);
        this.textOffset = (this.leftMargin - this.textPadding);

        this.highlightPaint = new Paint();
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        // Only the last colour and style set here take effect, so the price box is filled in
        // axisColor.
        this.highlightPaint.setColor(Color.RED);
        this.highlightPaint.setColor(this.axisColor);
        this.highlightPaint.setStyle(Paint.Style.FILL);

        this.linePaint = new Paint();
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setPathEffect(null);
        this.linePaint.setStrokeWidth(1.0F);
        this.linePaint.setAntiAlias(true);
    }

    /**
     *  这里是进行画图的部分，在这个方法中对分时图进行绘制
     */
    public synchronized void drawChart()
    {

        // Each frame locks the whole canvas, clears it to black and redraws everything; the
        // finally block posts the canvas whenever one has been locked, even if drawing threw.
        try {
            if (this.holder != null)
            {
                this.canvas = this.holder.lockCanvas();
                this.canvas.drawColor(Color.BLACK);

                this.viewWidth = this.canvas.getWidth();
                this.viewHeight = this.canvas.getHeight();

                // Example: height 400, bottomMargin 16 and topMargin 6 give chartBottom 384, price
                // area (384 - 6) × 0.7 = 264.6 and volume area 384 - 264.6 - 6 = 113.4.
                this.chartBottom = (this.viewHeight - this.bottomMargin);
                this.priceAreaHeight = ((this.chartBottom - this.topMargin) * 0.7F);
                this.volumeAreaHeight = (this.chartBottom - this.priceAreaHeight - this.topMargin);
                this.plotWidth = (this.viewWidth - this.leftMargin - this.rightMargin);

                // Solid frame: separator between price and volume areas, then bottom, top, left
                // and right borders.
                this.canvas.drawLine(this.leftMargin, this.topMargin + this.priceAreaHeight, this.viewWidth - this.rightMargin, this.topMargin + this.priceAreaHeight, this.fillPaint);

                this.canvas.drawLine(this.leftMargin, this.chartBottom, this.viewWidth - this.rightMargin, this.chartBottom, this.fillPaint);

                this.canvas.drawLine(this.leftMargin, this.topMargin, this.viewWidth - this.rightMargin, this.topMargin, this.fillPaint);

                this.canvas.drawLine(this.leftMargin, this.chartBottom, this.leftMargin, this.topMargin, this.fillPaint);

                this.canvas.drawLine(this.viewWidth - this.rightMargin, this.chartBottom, this.viewWidth - this.rightMargin, this.topMargin, this.fillPaint);
                // Dashed horizontals at 1/4, 2/4 and 3/4 of the price area; i = 4 is skipped
                // because it falls on the solid separator, and i = 5 marks the middle of the
                // volume area.
                for (int i = 1; i < 6; i++) {
                    if (i != 4) {
                        if (i == 5) {
                            this.path.moveTo(this.leftMargin, this.topMargin + this.priceAreaHeight + this.volumeAreaHeight / 2.0F);

                            this.path.lineTo(this.viewWidth - this.rightMargin, this.topMargin + this.priceAreaHeight + this.volumeAreaHeight / 2.0F);
                        }
                        else {
                            this.path.moveTo(this.leftMargin, this.topMargin + this.priceAreaHeight * i / 4.0F);
                            this.path.lineTo(this.viewWidth - this.rightMargin, this.topMargin + this.priceAreaHeight * i / 4.0F);
                        }
                        this.canvas.drawPath(this.path, this.dashPaint);
                    }
                }
                // Five dashed verticals split the plot width into six equal columns.
                for (int i = 1; i < 6; i++) {
                    this.path.moveTo(this.leftMargin + this.plotWidth * i / 6.0F, this.topMargin);
                    this.path.lineTo(this.leftMargin + this.plotWidth * i / 6.0F, this.viewHeight - this.bottomMargin);
                    this.canvas.drawPath(this.path, this.dashPaint);
                }
                // Placeholder labels, shown as they are until the view is initialized.
                String label4 = "0.00";
                String label3 = "0.00";
                String label2 = "0.00";
                String label1 = "0.00";
                String label0 = "0.00";
                String label5 = "0";
                String label6 = "0";
                // Pixels per price unit, since the price area covers 2 × priceRange. Example:
                // priceRange 5 over 264.6 px gives 26.46; a close of lastClose + 2.5 lies 7.5
                // units above the bottom of the axis, 198.45 px up, which is the first quarter
                // line.
                double yScale = this.priceAreaHeight / (this.priceRange * 2.0F);

                if (this.initialized) {
                    // Stays 0 when maxVolume is 0, so bars get zero height instead of dividing by
                    // zero.
                    float volumeScale = 0.0F;
                    if (this.maxVolume > 0.0F)
                        volumeScale = this.volumeAreaHeight / this.maxVolume;

                    this.textPaint.setColor(Color.RED);
                    this.textPaint.setTextSize(this.textSize);
                    this.textPaint.setTextAlign(Paint.Align.RIGHT);
                    Paint.FontMetrics fm = this.textPaint.getFontMetrics();
                    float yOffset = (fm.bottom - fm.top) / 2.0F - fm.bottom;
                    float leftOffset = this.leftMargin - this.textPadding;

                    // Five price labels at lastClose, ±priceRange/2 and ±priceRange, matching the
                    // quarter gridlines from top to bottom.
                    label4 = String.valueOf(this.formatter.format(this.lastClose + this.priceRange));
                    label3 = String.valueOf(this.formatter.format(this.lastClose + this.priceRange / 2.0F));
                    label2 = String.valueOf(this.formatter.format(this.lastClose));
                    label1 = String.valueOf(this.formatter.format(this.lastClose - this.priceRange / 2.0F));
                    label0 = String.valueOf(this.formatter.format(this.lastClose - this.priceRange));
                    // Volume labels for the top and middle of the volume area, truncated to whole
                    // numbers.
                    label5 = String.valueOf((int) this.maxVolume);
                    label6 = String.valueOf((int) (this.maxVolume / 2.0F));

                    this.linePaint.setStyle(Paint.Style.STROKE);
                    int i = 0;
                    int j = this.points.size();
                    int k = this.averages.size();
                    // Bar i is centred at leftMargin + barSpacing × (i + 0.5); only indices also
                    // present in averages are drawn.
                    while (i < j) {
                        if (i < k) {
                            // From the second bar on, segments join the previous point to the
                            // current one: white for the close, yellow for the running average.
                            if ((i > 0) && (this.averages.size() > 0))
                            {
                                this.linePaint.setColor(Color.WHITE);
                                this.linePaint.setStrokeWidth(2.0F);
                                this.canvas.drawLine(this.barSpacing * i + this.barSpacing / 2.0F + this.leftMargin - this.barSpacing, (float)(this.priceAreaHeight + this.topMargin - (this.calculator.parseFloatSafe(((KlineBar)this.points.get(i-1)).getClose()) - (this.lastClose - this.priceRange)) * yScale), this.barSpacing * i + this.barSpacing / 2.0F + this.leftMargin, (float)(this.priceAreaHeight + this.topMargin - (this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getClose()) - (this.lastClose - this.priceRange)) * yScale), this.linePaint);

                                this.linePaint.setColor(Color.YELLOW);
                                this.canvas.drawLine(this.barSpacing * i + this.barSpacing / 2.0F + this.leftMargin - this.barSpacing, (float)(this.priceAreaHeight + this.topMargin - ((Float)this.averages.get(i - 1) - (this.lastClose - this.priceRange)) * yScale), this.barSpacing * i + this.barSpacing / 2.0F + this.leftMargin, (float)(this.priceAreaHeight + this.topMargin - ((Float)this.averages.get(i) - (this.lastClose - this.priceRange)) * yScale), this.linePaint);
                            }

                            this.linePaint.setStrokeWidth(1.0F);
                            this.linePaint.setColor(Color.RED);

                            // A volume bar is red unless its close is below the previous close,
                            // then green; the first bar is always red.
                            if ((i > 0) && (this.calculator.parseFloatSafe(((KlineBar)this.points.get(i - 1)).getClose()) > this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getClose())))
                            {
                                this.linePaint.setColor(Color.GREEN);
                            }



                            // Each volume bar is a vertical line rising from chartBottom in
                            // proportion to volumeScale.
                            this.canvas.drawLine(this.barSpacing * i + this.barSpacing / 2.0F + this.leftMargin, this.chartBottom, this.barSpacing * i + this.barSpacing / 2.0F + this.leftMargin, this.chartBottom - this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getVolume()) * volumeScale, this.linePaint);
                        }


                        i++;


                    }

                }

                this.textPaint.setTextAlign(Paint.Align.LEFT);
                this.textPaint.setColor(Color.RED);
                // The top label is pushed down by twice textBaseline to stay inside the frame; the
                // bottom label sits textPadding above the separator.
                this.canvas.drawText(label4, this.viewWidth - this.rightMargin, this.topMargin + this.textBaseline * 2.0F, this.textPaint);
                this.canvas.drawText(label3, this.viewWidth - this.rightMargin, this.topMargin + this.textBaseline + this.priceAreaHeight * 1.0F / 4.0F, this.textPaint);
                this.textPaint.setColor(Color.WHITE);
                this.canvas.drawText(label2, this.viewWidth - this.rightMargin, this.topMargin + this.textBaseline + this.priceAreaHeight * 2.0F / 4.0F, this.textPaint);
                this.textPaint.setColor(Color.GREEN);
                this.canvas.drawText(label1, this.viewWidth - this.rightMargin, this.topMargin + this.textBaseline + this.priceAreaHeight * 3.0F / 4.0F, this.textPaint);
                this.canvas.drawText(label0, this.viewWidth - this.rightMargin, this.topMargin - this.textPadding + this.priceAreaHeight, this.textPaint);
                this.textPaint.setColor(Color.YELLOW);
                this.canvas.drawText(label5, this.viewWidth - this.rightMargin, this.topMargin + this.textBaseline * 2.0F + this.textPadding + this.priceAreaHeight, this.textPaint);
                this.canvas.drawText(label6, this.viewWidth - this.rightMargin, this.topMargin + this.textBaseline + this.priceAreaHeight + this.volumeAreaHeight / 2.0F, this.textPaint);
                this.textPaint.setColor(Color.YELLOW);
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                // Time labels need at least three entries and are drawn along the bottom edge.
                if (this.axisLabels.length > 2) {
                    this.canvas.drawText(this.axisLabels[0], this.leftMargin, this.viewHeight, this.textPaint);
                    this.textPaint.setTextAlign(Paint.Align.RIGHT);
                    this.canvas.drawText(this.axisLabels[2], this.viewWidth - this.rightMargin, this.viewHeight, this.textPaint);
                    this.textPaint.setTextAlign(Paint.Align.CENTER);

                    this.canvas.drawText(this.axisLabels[1], (this.viewWidth - this.rightMargin - this.leftMargin) / 2.0F + this.leftMargin, this.viewHeight, this.textPaint);
                }



                this.linePaint.setStrokeWidth(2.0F);
                this.linePaint.setColor(this.highlightColor);
                // Last-price marker: a line across the plot at the latest close, a box in the
                // right margin three textBaselines tall centred on it, and the formatted close
                // inside. It is drawn whenever points is set, even before initialization.
                if (this.points != null) {
                    float lastY = (float)((this.calculator.parseFloatSafe(((KlineBar)this.points.get(this.points.size() - 1)).getClose()) - (this.lastClose - this.priceRange)) * yScale);

                    this.canvas.drawLine(this.leftMargin, this.priceAreaHeight + this.topMargin - lastY, this.viewWidth - this.rightMargin, this.priceAreaHeight + this.topMargin - lastY, this.linePaint);
                    this.canvas.drawRect(this.viewWidth - this.rightMargin, (float)(this.priceAreaHeight + this.topMargin - lastY - this.textBaseline * 1.5D), this.viewWidth - this.leftMargin, (float)(this.priceAreaHeight + this.topMargin - lastY + this.textBaseline * 1.5D), this.highlightPaint);

                    this.textPaint.setTextAlign(Paint.Align.LEFT);
                    this.textPaint.setColor(Color.WHITE);
                    this.canvas.drawText(String.valueOf(this.formatter.format(Double.parseDouble(((KlineBar)this.points.get(this.points.size() - 1)).getClose()))), this.viewWidth - this.rightMargin, this.priceAreaHeight + this.topMargin - lastY + this.textBaseline, this.textPaint);
                }

            }

        }catch (Exception e) {
            // Any failure only prints its stack trace; the finally block still posts the canvas.
            e.printStackTrace();
        }finally{
            if (this.canvas != null)
            {
                this.holder.unlockCanvasAndPost(this.canvas);
            }
        }
    }

    public synchronized void updateLatest(KlineBar latest)
    {
        // The first call only records the bar; later calls copy the incoming values into the last
        // element of points.
        if (this.lastBar != null)
        {
            ((KlineBar)this.points.get(this.points.size() - 1)).getUpdateTime();
            latest.getUpdateTime();
            // The bar is updated in place, so the list handed to setPoints changes too.
            KlineBar item = (KlineBar)this.points.get(this.points.size() - 1);

            item.setOpen(latest.getOpen());
            item.setClose(latest.getClose());
            item.setAmount(latest.getAmount());
            item.setHigh(latest.getHigh());
            item.setLow(latest.getLow());
            item.setChange(latest.getChange());
            item.setVolume(latest.getVolume());
        }
        // Averages are rebuilt from scratch as Σ(close × volume) / Σvolume. Example: closes 10 and
        // 12, each with volume 2, give 10 and then 11. Leading bars with zero volume give 0/0,
        // which is NaN.
        this.averages = new ArrayList();

        float turnover = 0.0F;
        float totalVolume = 0.0F;

        for (int i = 0; i < this.points.size(); i++) {
            float price = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getClose());
            turnover += this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getVolume()) * price;
            totalVolume += this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getVolume());
            this.averages.add(Float.valueOf(turnover / totalVolume));

            this.lowPrice = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getLow());
            this.highPrice = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getHigh());
            this.volume = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getVolume());
            if (this.maxHigh < this.highPrice) {
                this.maxHigh = this.highPrice;
            }
            if (this.minLow > this.lowPrice) {
                this.minLow = this.lowPrice;
            }
            if (this.maxVolume < this.volume) {
                this.maxVolume = this.volume;
            }
        }
        this.priceRange = 0.0F;
        // Example: lastClose 100, maxHigh 103 and minLow 98 give max(3, 2) = 3, so the axis runs
        // from 97 to 103.
        this.priceRange = Math.max(Math.abs(this.maxHigh - this.lastClose), Math.abs(this.lastClose - this.minLow));

        // Kept so every later call takes the in-place branch.
        this.lastBar = latest;
    }

    public void setAxisConfig(String header, String labels, String xvalues)
    {
        // A non-numeric labels string throws NumberFormatException to the caller. divisions only
        // reaches barSpacing in setPoints, so this must run before setPoints to take effect.
        this.divisions = Integer.parseInt(labels);
        this.axisConfig = xvalues;
        // Example: "a-b-c" becomes three labels drawn left, centre and right.
        this.axisLabels = this.axisConfig.split("-");
    }

    public synchronized void setPoints(List list)
    {
        // The list is kept by reference, not copied; priceRange is not updated here.
        this.points = list;
        this.averages = new ArrayList();
        // Uses plotWidth from the last drawn frame, so it reflects the surface size only after
        // drawChart has run once.
        this.barSpacing = (this.plotWidth / this.divisions);
        float turnover = 0.0F;
        float totalVolume = 0.0F;
        for (int i = 0; i < this.points.size(); i++) {
            float num = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getVolume());
            turnover+= this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getClose()) * num;
            totalVolume += num;
            this.averages.add(Float.valueOf(turnover / totalVolume));

            this.lowPrice = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getLow());
            this.highPrice = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getHigh());
            this.volume = this.calculator.parseFloatSafe(((KlineBar)this.points.get(i)).getVolume());
            if (this.maxHigh < this.highPrice) {
                this.maxHigh = this.highPrice;
            }
            if (this.minLow > this.lowPrice) {
                this.minLow = this.lowPrice;
            }
            if (this.maxVolume < this.volume)
                this.maxVolume = this.volume;
        }
    }

    public int getN()
    {
        return this.sampleCount;
    }

    /**
     * Overrides View.getX to return xPosition instead of the view's position; setX likewise stores
     * the value without moving the view.
     */
    @Override
    public float getX()
    {
        return this.xPosition;
    }

    @Override
    public void run() {
        // Redraws until running is cleared or the thread is interrupted, pausing 200 ms after each
        // frame.
        Loop:
        while (true) {
            if ((Thread.currentThread().isInterrupted()) || (!this.running))
                break Loop;
            try {
                drawChart();
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the next check leaves the loop.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setInitFlag(boolean initialized)
    {
        this.initialized = initialized;
    }

    public void setLastClose(float lastClose)
    {
        this.lastClose = lastClose;
    }

    public void setN(int n)
    {
        this.sampleCount = n;
    }

    @Override
    public void setX(float x) {
        this.xPosition = x;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // start the drawing thread
        this.running = true;
        // Each surfaceCreated starts a new thread; a thread exits on its own once running is
        // false.
        new Thread(this).start();



    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // stop the drawing loop and give it time to finish
        this.running = false;
        try {
            // 300 ms is longer than one 200 ms pause, so a loop between frames normally sees
            // running false before the surface goes away; nothing joins the thread.
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
