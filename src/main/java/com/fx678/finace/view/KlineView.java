/*
 * Draws a candlestick chart and one technical index panel from a list of KlineBar objects on a
 * SurfaceView. surfaceCreated starts a thread whose run loop redraws every 200 ms until
 * surfaceDestroyed clears running. Each frame parses all the bars again, picks the visible window
 * from visibleCount and offset, scales prices into the upper panel and the chosen index into the
 * lower one, and prints the values of the crosshair bar, or of the newest bar. setData,
 * setIndexType, setChoiceline and the touch handler only change fields, which the next frame picks
 * up; drawChart and setData share the object's lock.
 */
package com.fx678.finace.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.KlineBar;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.DisplayUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 *  K线图的自定义View：上部蜡烛图，下部为所选指标（MACD, VOL, RSI, BOLL, KDJ, OBV, CCI, PSY）
 */
public class KlineView extends SurfaceView implements SurfaceHolder.Callback,Runnable
{
    private SurfaceHolder holder;
    /**
     * Volatile because surfaceDestroyed sets it on the UI thread while run reads it on the drawing
     * thread.
     */
    private volatile boolean running = true;
    /**
     * Until setInitFlag(true) is called, frames draw only the empty grid.
     */
    private boolean initialized = false;
    /**
     * Used only for parseFloatSafe, which turns the bars' strings into floats.
     */
    private ApiClient calculator = new ApiClient();
    /**
     * Formats prices on the scale and in the top line; index values use TWO_DECIMALS instead.
     */
    private DecimalFormat formatter;
    /**
     * The fragment's own list: bars it changes in place show on the next frame.
     */
    private List bars;
    /**
     * The number of bars the width is divided into; a list with fewer bars than this leaves empty
     * space on the right.
     */
    private int visibleCount = 45;
    /**
     * Bars dragged back from the newest one; 0 keeps the newest bar at the right edge.
     */
    private int offset = 0;
    /**
     * When true, touches move the crosshair instead of dragging through history.
     */
    private boolean choiceline = false;
    /**
     * -1 means there is no crosshair position yet; setChoiceline resets it to this value.
     */
    private float crossX = -1.0F;
    /**
     * The touch-down x and the offset at that moment, so a drag is measured from where it began
     * rather than step by step.
     */
    private float downX;
    private int downOffset;
    /**
     * Recomputed every frame; onTouchEvent divides the drag distance by the last value it had.
     */
    private float barWidth = 1.0F;
    private String indexType = "MACD";
    int upColor;
    int downColor;
    int gridColor = Color.argb(255, 100, 100, 100);
    /**
     * One color per index line, so an index can have at most three lines.
     */
    int[] lineColors = { Color.WHITE, Color.YELLOW, Color.MAGENTA };
    private float leftMargin;
    private float rightMargin;
    private float topMargin;
    private float bottomMargin;
    /**
     * textHeight is the font's full height; adding textBaseline to a y value centers text
     * vertically on that y.
     */
    private float textHeight;
    private float textBaseline;
    private Paint paint = new Paint();
    private Paint dashPaint = new Paint();

    /**
     * decimal must be "0" to "4": other digits index past the five formats and non-numbers fail in
     * Integer.parseInt, and both throw from here.
     */
    public KlineView(Context context, String decimal) {
        super(context);
        this.upColor = context.getResources().getColor(R.color.red_graph);
        this.downColor = context.getResources().getColor(R.color.green_graph);
        // decimal "0" to "4" picks the matching format, as in TrendChartView.
        this.formatter = new DecimalFormat[] { PriceFormats.NO_DECIMALS, PriceFormats.ONE_DECIMAL, PriceFormats.TWO_DECIMALS,
                PriceFormats.THREE_DECIMALS, PriceFormats.FOUR_DECIMALS }[Integer.parseInt(decimal)];
        // Registering this view as the callback lets surfaceCreated start the drawing thread and
        // surfaceDestroyed stop it.
        this.holder = getHolder();
        this.holder.addCallback(this);
        // The top margin holds the line of values of the chosen bar, the right one the price scale.
        this.leftMargin = DisplayUtil.dipToPx(context, 1.0F);
        this.rightMargin = DisplayUtil.dipToPx(context, 50.0F);
        // At density 2, the 16 dip margins become 32 px and the 50 dip right-hand price column
        // becomes 100 px.
        this.topMargin = DisplayUtil.dipToPx(context, 16.0F);
        this.bottomMargin = DisplayUtil.dipToPx(context, 16.0F);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1.0F);
        this.paint.setTextSize(DisplayUtil.dipToPx(context, 12.0F));
        Paint.FontMetrics fm = this.paint.getFontMetrics();
        this.textHeight = fm.bottom - fm.top;
        this.textBaseline = this.textHeight / 2.0F - fm.bottom;
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setColor(this.gridColor);
        // Dashes are 6 px long with 8 px gaps.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[] { 6.0F, 8.0F }, 1.0F));
    }

    /**
     * Locks the surface, draws one frame and posts it. A null canvas, as happens before the
     * surface exists, skips the frame, and a drawing exception is printed so the loop keeps
     * running.
     */
    public synchronized void drawChart()
    {
        Canvas canvas = null;
        try {
            canvas = this.holder.lockCanvas();
            if (canvas != null)
                drawChart(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only a canvas that was locked is posted, and the finally block posts it even after a
            // drawing exception.
            if (canvas != null)
                this.holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     *  这里是进行画图的部分：网格、蜡烛、价格刻度、日期、指标和十字光标
     */
    public synchronized void drawChart(Canvas canvas)
    {
        canvas.drawColor(Color.BLACK);
        float right = canvas.getWidth() - this.rightMargin;
        // With a 400 px canvas and 32 px top and bottom margins, bottom is 368 and the candle
        // panel ends at 32 + 336 * 0.65 = 250.4.
        float bottom = canvas.getHeight() - this.bottomMargin;
        // The candles take 65% of the height; the index panel sits below a row for its name.
        float mainBottom = this.topMargin + (bottom - this.topMargin) * 0.65F;
        // One row of text between the panels holds the index name and its values.
        float subTop = mainBottom + this.textHeight;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.gridColor);
        canvas.drawRect(this.leftMargin, this.topMargin, right, mainBottom, this.paint);
        canvas.drawRect(this.leftMargin, subTop, right, bottom, this.paint);
        // Three dashed lines split the candle panel into quarters, matching the five price labels
        // drawn below.
        for (int i = 1; i < 4; i++)
            canvas.drawLine(this.leftMargin, this.topMargin + (mainBottom - this.topMargin) * i / 4.0F, right, this.topMargin + (mainBottom - this.topMargin) * i / 4.0F, this.dashPaint);
        // With no data, or before setInitFlag(true), only the grid shows.
        if (!this.initialized || this.bars == null || this.bars.isEmpty())
            return;

        int size = this.bars.size();
        // Every bar is parsed, not only the visible ones, because the indexes need earlier values
        // to warm up.
        float[] o = new float[size], h = new float[size], l = new float[size], c = new float[size], v = new float[size];
        for (int k = 0; k < size; k++) {
            KlineBar bar = (KlineBar) this.bars.get(k);
            o[k] = this.calculator.parseFloatSafe(bar.getOpen());
            h[k] = this.calculator.parseFloatSafe(bar.getHigh());
            l[k] = this.calculator.parseFloatSafe(bar.getLow());
            c[k] = this.calculator.parseFloatSafe(bar.getClose());
            v[k] = this.calculator.parseFloatSafe(bar.getVolume());
        }
        int count = Math.min(this.visibleCount, size);
        // With 100 bars, visibleCount 45 and offset 10, count is 45 and start is 45, so bars 45 to
        // 89 show; an offset larger than size - count clamps start at 0.
        int start = Math.max(0, size - count - this.offset);
        // The width comes from visibleCount, not count, so a short list keeps the same bar width.
        this.barWidth = (right - this.leftMargin) / this.visibleCount;

        // price scale of the visible bars
        float max = h[start], min = l[start];
        for (int k = start; k < start + count; k++) {
            max = Math.max(max, h[k]);
            min = Math.min(min, l[k]);
        }
        // A flat window, where the highest high equals the lowest low, is widened by 1 each way,
        // so prices of 5 give 6 and 4, and scale never divides by zero.
        if (max <= min) {
            max += 1.0F;
            min -= 1.0F;
        }
        // Pixels per price unit: a 218.4 px panel over prices 10 to 12 gives 109.2 px per unit.
        float scale = (mainBottom - this.topMargin) / (max - min);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.LEFT);
        // Five labels run from max at the top to min at the bottom, a quarter of the range apart;
        // the upper two use upColor, the middle one white, and the lower two downColor.
        for (int i = 0; i < 5; i++) {
            this.paint.setColor(i < 2 ? this.upColor : i > 2 ? this.downColor : Color.WHITE);
            float y = this.topMargin + (mainBottom - this.topMargin) * i / 4.0F;
            // The y value is clamped so the top label sits inside the panel and the bottom label
            // does not go below mainBottom.
            canvas.drawText(this.formatter.format(max - (max - min) * i / 4.0F), right, Math.min(Math.max(y + this.textBaseline, this.topMargin + this.textBaseline * 2.0F), mainBottom), this.paint);
        }

        // 蜡烛：收盘不低于开盘为红，否则为绿
        for (int i = 0; i < count; i++) {
            int k = start + i;
            // Bar centers sit half a width in, so with barWidth 10 the first center is at
            // leftMargin + 5.
            float x = this.leftMargin + this.barWidth * (i + 0.5F);
            this.paint.setColor(c[k] >= o[k] ? this.upColor : this.downColor);
            // The wick runs from high to low; y grows downward, so higher prices get smaller y
            // values.
            canvas.drawLine(x, mainBottom - (h[k] - min) * scale, x, mainBottom - (l[k] - min) * scale, this.paint);
            float top = mainBottom - (Math.max(o[k], c[k]) - min) * scale;
            // The body spans 80% of barWidth, and the 1 px minimum keeps a bar whose open equals
            // its close visible as a line.
            canvas.drawRect(x - this.barWidth * 0.4F, top, x + this.barWidth * 0.4F, Math.max(top + 1.0F, mainBottom - (Math.min(o[k], c[k]) - min) * scale), this.paint);
        }

        // dates of the first, middle and last visible bar
        this.paint.setColor(Color.YELLOW);
        canvas.drawText(dateLabel(start), this.leftMargin, canvas.getHeight(), this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // count / 2 is integer division, so with 45 bars the middle label is centered on bar start
        // + 22.
        canvas.drawText(dateLabel(start + count / 2), this.leftMargin + this.barWidth * (count / 2 + 0.5F), canvas.getHeight(), this.paint);
        this.paint.setTextAlign(Paint.Align.RIGHT);
        // The dates sit on the bottom edge of the canvas, inside the bottom margin.
        canvas.drawText(dateLabel(start + count - 1), right, canvas.getHeight(), this.paint);

        // the crosshair bar, or else the newest visible one, gives the value lines
        int sel = count - 1;
        // crossX maps to a bar by dividing by barWidth and clamping the result: with leftMargin 2,
        // barWidth 10 and crossX 57, bar 5 is picked.
        if (this.choiceline && this.crossX >= 0.0F)
            sel = Math.max(0, Math.min(count - 1, (int) ((this.crossX - this.leftMargin) / this.barWidth)));
        // The selected bar's index in the full arrays, used for both the value lines and the
        // crosshair.
        int ks = start + sel;

        // 指标：lines 为指标线，hist 为柱（MACD柱、成交量）
        float[][] lines;
        float[] hist = null;
        // Each branch fills lines, and also hist for VOL and MACD; the arrays cover every bar, so
        // the visible slice reads values that are already warmed up.
        if ("VOL".equals(this.indexType)) {
            hist = v;
            // Volume bars with their 5-bar and 10-bar averages, which are NaN until enough bars
            // exist.
            lines = new float[][] { ma(v, 5), ma(v, 10) };
        } else if ("RSI".equals(this.indexType)) {
            lines = new float[][] { rsi(c, 6), rsi(c, 12), rsi(c, 24) };
        } else if ("BOLL".equals(this.indexType)) {
            // Bollinger bands: a 20-bar mean with bands two population standard deviations away;
            // the inner loop runs only from bar 19 on.
            float[] mid = ma(c, 20), up = new float[size], dn = new float[size];
            for (int k = 0; k < size; k++) {
                float sum = 0.0F;
                for (int j = k - 19; j <= k && k >= 19; j++)
                    sum += (c[j] - mid[k]) * (c[j] - mid[k]);
                // Before bar 19 mid is NaN, so both bands are NaN there and those segments are
                // skipped.
                up[k] = mid[k] + 2.0F * (float) Math.sqrt(sum / 20.0F);
                dn[k] = mid[k] - 2.0F * (float) Math.sqrt(sum / 20.0F);
            }
            lines = new float[][] { mid, up, dn };
        } else if ("KDJ".equals(this.indexType)) {
            float[] kk = new float[size], dd = new float[size], jj = new float[size];
            // K and D start from 50, and each step gives the new value a weight of 1/3.
            float pk = 50.0F, pd = 50.0F;
            for (int k = 0; k < size; k++) {
                float hh = h[k], ll = l[k];
                // The highest high and lowest low over the last 9 bars, or over fewer bars at the
                // start.
                for (int j = Math.max(0, k - 8); j <= k; j++) {
                    hh = Math.max(hh, h[j]);
                    ll = Math.min(ll, l[j]);
                }
                // RSV places the close within that range: high 12, low 10 and close 11.5 give 75,
                // and a flat range gives 50.
                float rsv = hh > ll ? (c[k] - ll) / (hh - ll) * 100.0F : 50.0F;
                pk = kk[k] = (2.0F * pk + rsv) / 3.0F;
                pd = dd[k] = (2.0F * pd + pk) / 3.0F;
                // J = 3K - 2D can go outside 0 to 100.
                jj[k] = 3.0F * pk - 2.0F * pd;
            }
            lines = new float[][] { kk, dd, jj };
        } else if ("OBV".equals(this.indexType)) {
            float[] obv = new float[size];
            for (int k = 1; k < size; k++)
                obv[k] = obv[k - 1] + Math.signum(c[k] - c[k - 1]) * v[k];
            lines = new float[][] { obv };
        } else if ("CCI".equals(this.indexType)) {
            float[] tp = new float[size], cci = new float[size];
            for (int k = 0; k < size; k++)
                tp[k] = (h[k] + l[k] + c[k]) / 3.0F;
            // The 14-bar mean of the typical price, (high + low + close) / 3.
            float[] matp = ma(tp, 14);
            for (int k = 0; k < size; k++) {
                float md = 0.0F;
                for (int j = k - 13; j <= k && k >= 13; j++)
                    md += Math.abs(tp[j] - matp[k]) / 14.0F;
                // Divides by 0.015 times the mean absolute deviation; before bar 13 the result is
                // NaN, and a zero deviation from bar 13 on gives 0.
                cci[k] = md > 0.0F ? (tp[k] - matp[k]) / (0.015F * md) : k < 13 ? Float.NaN : 0.0F;
            }
            lines = new float[][] { cci };
        } else if ("PSY".equals(this.indexType)) {
            float[] psy = new float[size];
            for (int k = 0; k < size; k++) {
                int ups = 0;
                // Counts up closes among the last 12 bars; starting only at k >= 12 keeps c[j - 1]
                // in range.
                for (int j = k - 11; j <= k && k >= 12; j++)
                    if (c[j] > c[j - 1])
                        ups++;
                // For example, 9 up closes out of 12 give 75.
                psy[k] = k < 12 ? Float.NaN : ups * 100.0F / 12.0F;
            }
            lines = new float[][] { psy };
        } else {
            // MACD: DIF = EMA12 - EMA26, DEA = EMA9(DIF), 柱 = 2 * (DIF - DEA)
            float[] e12 = ema(c, 12), e26 = ema(c, 26), dif = new float[size];
            // DIF has a value from bar 0 on, because ema starts at the first close rather than
            // with NaN.
            for (int k = 0; k < size; k++)
                dif[k] = e12[k] - e26[k];
            float[] dea = ema(dif, 9);
            hist = new float[size];
            for (int k = 0; k < size; k++)
                hist[k] = 2.0F * (dif[k] - dea[k]);
            lines = new float[][] { dif, dea };
        }
        // With a histogram the range always includes 0, so the bars grow from a zero line; without
        // one it starts empty and takes only non-NaN line values.
        float imax = hist != null ? 0.0F : Float.NEGATIVE_INFINITY, imin = hist != null ? 0.0F : Float.POSITIVE_INFINITY;
        for (int k = start; k < start + count; k++) {
            if (hist != null) {
                imax = Math.max(imax, hist[k]);
                imin = Math.min(imin, hist[k]);
            }
            for (float[] line : lines)
                if (!Float.isNaN(line[k])) {
                    imax = Math.max(imax, line[k]);
                    imin = Math.min(imin, line[k]);
                }
        }
        // This covers a flat range and a range with no numbers at all: values that are all 5 give
        // 6 and 4, and no values give 1 and -1.
        if (!(imax > imin)) {
            imax = (Float.isInfinite(imax) ? 0.0F : imax) + 1.0F;
            imin = imax - 2.0F;
        }
        // Pixels per index unit for the lower panel, from subTop down to bottom.
        float iscale = (bottom - subTop) / (imax - imin);
        for (int i = 0; i < count && hist != null; i++) {
            int k = start + i;
            float x = this.leftMargin + this.barWidth * (i + 0.5F);
            // Volume bars take the candle's color, while MACD bars are up-colored at or above zero
            // and down-colored below it.
            this.paint.setColor(("VOL".equals(this.indexType) ? c[k] >= o[k] : hist[k] >= 0.0F) ? this.upColor : this.downColor);
            // Each bar runs from the zero line to its value, and both lie inside the range because
            // imin <= 0 <= imax.
            canvas.drawRect(x - this.barWidth * 0.4F, bottom - (Math.max(hist[k], 0.0F) - imin) * iscale, x + this.barWidth * 0.4F, bottom - (Math.min(hist[k], 0.0F) - imin) * iscale, this.paint);
        }
        // Starts with the index name, then appends the value of each line at the selected bar.
        StringBuilder values = new StringBuilder(this.indexType);
        for (int j = 0; j < lines.length; j++) {
            this.paint.setColor(this.lineColors[j]);
            for (int i = 1; i < count; i++) {
                int k = start + i;
                // A segment is drawn only when both of its ends are numbers, so NaN stretches
                // during warm-up leave gaps.
                if (!Float.isNaN(lines[j][k - 1]) && !Float.isNaN(lines[j][k]))
                    canvas.drawLine(this.leftMargin + this.barWidth * (i - 0.5F), bottom - (lines[j][k - 1] - imin) * iscale, this.leftMargin + this.barWidth * (i + 0.5F), bottom - (lines[j][k] - imin) * iscale, this.paint);
            }
            // Index values always use two decimals, whatever the price format is.
            values.append("  ").append(Float.isNaN(lines[j][ks]) ? "-" : PriceFormats.TWO_DECIMALS.format(lines[j][ks]));
        }
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setColor(Color.WHITE);
        // The name and values go in the row between the two panels.
        canvas.drawText(values.toString(), this.leftMargin, mainBottom + this.textBaseline + this.textHeight / 2.0F, this.paint);
        // The selected bar's date, open, high, low and close go in the top margin, in the price
        // format.
        canvas.drawText(dateLabel(ks) + " 开" + this.formatter.format(o[ks]) + " 高" + this.formatter.format(h[ks]) + " 低" + this.formatter.format(l[ks]) + " 收" + this.formatter.format(c[ks]),
                this.leftMargin, this.topMargin / 2.0F + this.textBaseline, this.paint);

        // The crosshair is a vertical line through the selected bar's center and a horizontal line
        // at its close.
        if (this.choiceline && this.crossX >= 0.0F) {
            float x = this.leftMargin + this.barWidth * (sel + 0.5F);
            canvas.drawLine(x, this.topMargin, x, bottom, this.paint);
            canvas.drawLine(this.leftMargin, mainBottom - (c[ks] - min) * scale, right, mainBottom - (c[ks] - min) * scale, this.paint);
        }
    }

    /**
     * "MM/dd/yyyy HH:mm:ss" is shown as "MM/dd HH:mm".
     */
    private String dateLabel(int k)
    {
        String date = ((KlineBar) this.bars.get(k)).getDateTime();
        // Keeps characters 0 to 4, the month and day, and characters 10 to 15, a space plus hour
        // and minute; a string shorter than 16 characters is returned unchanged.
        return date.length() < 16 ? date : date.substring(0, 5) + date.substring(10, 16);
    }

    /**
     * Mean of the last n values; NaN until n values exist.
     */
    static float[] ma(float[] x, int n)
    {
        float[] r = new float[x.length];
        float sum = 0.0F;
        for (int k = 0; k < x.length; k++) {
            // A running sum adds the new value and drops the one n places back: for x = 1, 2, 3, 4
            // and n = 2 the result is NaN, 1.5, 2.5, 3.5.
            sum += x[k] - (k >= n ? x[k - n] : 0.0F);
            r[k] = k >= n - 1 ? sum / n : Float.NaN;
        }
        return r;
    }

    /**
     * Exponential average with weight 2/(n+1), seeded with the first value, so it has no NaN: n =
     * 3 and x = 2, 4 give 2, then (8 + 4) / 4 = 3. An empty input gives an empty result.
     */
    static float[] ema(float[] x, int n)
    {
        float[] r = new float[x.length];
        for (int k = 0; k < x.length; k++)
            r[k] = k == 0 ? x[0] : (2.0F * x[k] + (n - 1) * r[k - 1]) / (n + 1);
        return r;
    }

    /**
     * RSI = SMA(MAX(C - LC, 0), n, 1) / SMA(ABS(C - LC), n, 1) * 100
     */
    static float[] rsi(float[] c, int n)
    {
        float[] r = new float[c.length];
        float up = 0.0F, all = 0.0F;
        // Bar 0 has no previous close, so it is NaN; c must be non-empty because element 0 is
        // written here.
        r[0] = Float.NaN;
        for (int k = 1; k < c.length; k++) {
            // Both averages start at 0 and take 1/n of each new change: n = 6 and a first rise of
            // 1.2 give up = all = 0.2, so the RSI is 100.
            up = (Math.max(c[k] - c[k - 1], 0.0F) + (n - 1) * up) / n;
            all = (Math.abs(c[k] - c[k - 1]) + (n - 1) * all) / n;
            // The result is 50 when there has been no movement yet.
            r[k] = all > 0.0F ? up / all * 100.0F : 50.0F;
        }
        return r;
    }

    /**
     * Crosshair on: a touch picks the bar under the finger. Off: a horizontal drag moves through
     * history, to the right for older bars.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (this.choiceline) {
            // Every event, whether down, move or up, updates the crosshair position.
            this.crossX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downOffset = this.offset;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && this.bars != null) {
            // Dragging right by one bar width raises offset by 1, showing one older bar. Offset
            // stays between 0 and size - visibleCount, so 100 bars with 45 visible allow 0 to 55,
            // and fewer bars than visibleCount pin it at 0.
            this.offset = Math.max(0, Math.min(this.bars.size() - this.visibleCount, this.downOffset + (int) ((event.getX() - this.downX) / this.barWidth)));
        }
        // Always consuming the event keeps the move events of the gesture coming to this view.
        return true;
    }

    /**
     * Keeps the list itself and shows its newest visibleCount bars.
     */
    public synchronized void setData(List bars, int visibleCount)
    {
        this.bars = bars;
        this.visibleCount = visibleCount;
        // A new list jumps back to the newest bars.
        this.offset = 0;
    }

    /**
     * True while the chart is dragged back from the newest bar, so a pushed quote does not move it.
     */
    public boolean getRight2edge()
    {
        return this.offset > 0;
    }

    public boolean getChoiceline()
    {
        return this.choiceline;
    }

    public void setChoiceline(boolean choiceline)
    {
        this.choiceline = choiceline;
        // Clearing crossX means the crosshair waits for the next touch before it shows.
        this.crossX = -1.0F;
    }

    /**
     * One of MACD, VOL, RSI, BOLL, KDJ, OBV, CCI, PSY; any other key draws MACD.
     */
    public void setIndexType(String indexType)
    {
        this.indexType = indexType;
    }

    public void setInitFlag(boolean initialized)
    {
        this.initialized = initialized;
    }

    /**
     * Redraws every 200 ms while the surface exists.
     */
    @Override
    public void run() {
        while (this.running && !Thread.currentThread().isInterrupted()) {
            try {
                drawChart();
                // About five frames a second, each redrawing everything, so a data change shows
                // about 200 ms later.
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the loop condition sees it and the thread ends.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Nothing to do on a size change, because every frame reads the canvas size afresh.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.running = true;
        // Starts a new drawing thread for each surface; surfaceDestroyed stops it by clearing
        // running.
        new Thread(this).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread finishes its current frame and sleep, then leaves the loop.
        this.running = false;
    }
}
