/*
 * Shows one product's live quote, with three chart fragments (TimeFragment, KlineFragment,
 * TickFragment) in tabs, an optional news button and an optional ad button. onCreate reads the
 * launching intent's extras (code, exchange, decimal index, last close and prices), builds a
 * starting Quote and finds the views. onResume opens a fresh PlainConnectionManager that reports
 * text to onDataReceived, and onPause stops it. onDataReceived parses that text into a quote or a
 * news item and posts it to the handler as a message instead of touching views itself. The resumed
 * flag and productCode decide which quotes are posted, and decimalIndex picks the one
 * DecimalFormat used for every price field.
 */
package com.fx678.finace.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

import com.byhqhdw.finance.R;
import com.fx678.finace.chart.KlineFragment;
import com.fx678.finace.chart.TickFragment;
import com.fx678.finace.chart.TimeFragment;
import com.fx678.finace.listener.LoadDataListener;
import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.model.NewsItem;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.model.Quote;
import com.fx678.finace.net.PlainConnectionManager;
import com.fx678.finace.util.AppStats;
import com.fx678.finace.util.MarketNameMapper;
import com.fx678.finace.util.NewsParser;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.WebPageLauncher;

public class PriceFA extends FragmentActivity
    implements LoadDataListener, UdpListener
{

    /**
     * Values for trend. It stays 0 until updatePrice first sees a move, and a flat quote leaves
     * the previous value in place; updateTrendColor reads it.
     */
    private static final int TREND_UP = 1;
    private static final int TREND_DOWN = 2;
    private ApiClient calculator;
    private Button adButton;
    private String adTitle;
    private String adUrl;
    private SharedPreferences adPrefs;
    private TextView lowValue;
    private TextView highValue;
    private TextView openValue;
    private String lastCloseText;
    private LayoutInflater inflater;
    private int trend = 0;
    /**
     * Color int for the current move. It is -1, which is opaque white as an Android ARGB int, when
     * the last price equals the last close.
     */
    private int trendColor = -1;
    /**
     * Parsed from each quote's last close by updatePrice. It is the base for the change, the
     * percentage and the color of every price field.
     */
    private float lastClosePrice = 0.0F;
    private TextView closeValue;
    private TextView timeNow;
    private ProgressBar progressBar;
    /**
     * Chosen once in onCreate from decimalFormats by the integer in decimalIndex. It formats every
     * price and absolute change, while percentages always use decimalFormats[2].
     */
    private DecimalFormat priceFormat;
    private String decimalIndex;
    private String come4Source;
    private TextView upDownValue;
    private TextView upDownPercent;
    private TextView nowValue;
    /**
     * Latest quote shown. onCreate seeds it from intent extras, and each updatePrice call replaces
     * it.
     */
    Quote quote;
    private String marketName;
    /**
     * True only between onResume and onPause. onDataReceived drops quotes while it is false.
     */
    private boolean resumed;
    /**
     * Created anew in every onResume and stopped in onPause. The activity lifecycle runs onResume
     * before onPause, so it is set by the time it is stopped.
     */
    private PlainConnectionManager connection;
    private LayoutInflater systemInflater;
    private UdpListener udpListener;
    SharedPreferences optionalPrefs;
    Button newsTitleButton;
    String newsContent;
    private NewsItem newsItem;
    private LinearLayout newsLayout;
    /**
     * Valid indices are 0 to 4. decimalIndex from the intent must parse to one of them or onCreate
     * throws.
     */
    private DecimalFormat decimalFormats[];
    /**
     * Receives the what codes 912, 913, 914 and 928 that this class posts.
     */
    final Handler handler;
    View currentTabView;
    View previousTabView;
    /**
     * Parallel to tabTitles: fragment class i goes with title i. initTabs loops over
     * tabClasses.length and indexes tabTitles, so both arrays must have the same length.
     */
    private Class<?> tabClasses[];
    private String tabTitles[];
    FragmentTabHost tabHost;
    Button backBtn;
    String productCode;
    private String exchange;
    String productName;
    String selectedCode;

    /**
     * Runs before onCreate, so nothing here touches views or intent extras. Because the handler is
     * made here, sendMessage already works when onCreate calls it.
     */
    public PriceFA()
    {
        resumed = false;
        calculator = new ApiClient();
        newsItem = null;
        newsContent = "";
        decimalFormats = (new DecimalFormat[] {
            PriceFormats.NO_DECIMALS, PriceFormats.ONE_DECIMAL, PriceFormats.TWO_DECIMALS, PriceFormats.THREE_DECIMALS, PriceFormats.FOUR_DECIMALS
        });
        handler = new PriceFAHandler(this);
        tabClasses = (new Class[] {
            TimeFragment.class, KlineFragment.class, TickFragment.class
        });
        tabTitles = (new String[] {
            "\u5206\u65F6", "K\u7EBF", "\u5206\u7B14"
        });
    }

    /**
     * Reads productName, so it must run after onCreate has read the extras.
     */
    private void initTitle()
    {
        ((TextView)findViewById(R.id.title)).setText(productName);
        backBtn = (Button)findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new PriceFACloseListener(this));
    }

    /**
     * Every tab gets the same argument bundle: the product fields read in onCreate plus the four
     * p_* extras copied straight from the launching intent, whose extras must be non-null. Each
     * tab's tag is its title. The indicator comes from createTabView, which needs inflater, so
     * inflater is set first.
     */
    private void initTabs()
    {
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup must come before addTab. Fragments are placed into R.id.fragment_container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fragment_container);
        int j = tabClasses.length;
        for(int i = 0; i < j; i++)
        {
            TabHost.TabSpec tabspec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            Bundle bundle = new Bundle();
            bundle.putString("code", productCode);
            bundle.putString("ex", exchange);
            bundle.putString("name", productName);
            bundle.putString("decimal", decimalIndex);
            bundle.putString("lastclose", lastCloseText);
            bundle.putString("selected", selectedCode);
            bundle.putString("p_start", getIntent().getExtras().getString("p_start"));
            bundle.putString("p_middle", getIntent().getExtras().getString("p_middle"));
            bundle.putString("p_end", getIntent().getExtras().getString("p_end"));
            bundle.putString("p_draw", getIntent().getExtras().getString("p_draw"));
            tabHost.addTab(tabspec, tabClasses[i], bundle);
        }

        tabHost.setOnTabChangedListener(new PriceFATabChangeListener(this));
    }

    private void initNewsViews()
    {
        newsTitleButton = (Button)findViewById(R.id.btn_newstitle);
        newsLayout = (LinearLayout)findViewById(R.id.layout_news);
    }

    /**
     * Inflated without a parent and given its title text. It relies on inflater having been set by
     * initTabs.
     */
    private View createTabView(int i)
    {
        View view = inflater.inflate(R.layout.tab_item_view, null);
        ((TextView)view.findViewById(R.id.textview)).setText(tabTitles[i]);
        return view;
    }

    /**
     * updatePrice and updateTrendColor write to these views, so they stay null until this runs at
     * the end of onCreate.
     */
    private void initPriceViews()
    {
        nowValue = (TextView)findViewById(R.id.nowvalue);
        upDownPercent = (TextView)findViewById(R.id.updownpecent);
        upDownValue = (TextView)findViewById(R.id.updownvalue);
        openValue = (TextView)findViewById(R.id.openvalue);
        highValue = (TextView)findViewById(R.id.highvalue);
        lowValue = (TextView)findViewById(R.id.lowvalue);
        closeValue = (TextView)findViewById(R.id.closevalue);
        timeNow = (TextView)findViewById(R.id.timenow);
    }

    /**
     * Re-applies the direction last stored by updatePrice as a text color on a transparent (0)
     * background. While trend is still 0 the view is left unchanged.
     */
    final void updateTrendColor()
    {
        if(trend == TREND_UP)
        {
            nowValue.setTextColor(getResources().getColor(R.color.red_graph));
            nowValue.setBackgroundColor(0);
        } else
        if(trend == TREND_DOWN)
        {
            nowValue.setTextColor(getResources().getColor(R.color.green_graph));
            nowValue.setBackgroundColor(0);
        }
    }

    /**
     * Only enqueues an empty message. The handler processes it later, not inside this call.
     */
    void sendMessage(int i)
    {
        handler.sendEmptyMessage(i);
    }

    /**
     * Starts NoticeHtmlTask with three null arguments. From HONEYCOMB on, execute runs tasks one
     * at a time, so the thread pool executor lets this task run beside other AsyncTasks.
     */
    @SuppressLint("NewApi")
	private void loadNews()
    {
        NoticeHtmlTask asynctask = new NoticeHtmlTask(this);
        String as[] = new String[3];
        as[0] = null;
        as[1] = null;
        as[2] = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	asynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, as);
        else
            asynctask.execute(as);
    }

    /**
     * Paired with onLoadFinish, which hides the same progress bar.
     */
    @Override
    public void onLoadStart()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Recomputes every price field from a quote against its last close. The change is last minus
     * last close, and the percent is change / lastClose * 100. For example, last 102.5 with last
     * close 100 gives change 2.5 and percent 2.5, both shown in red_graph, with nowValue in white
     * text on a red_graph background and trend set to TREND_UP. A falling price uses green_graph
     * and TREND_DOWN.
     */
    public void updatePrice(Quote quote1)
    {
        quote = quote1;
        lastClosePrice = calculator.parseFloatSafe(quote.getLastClose());
        float f1 = calculator.parseFloatSafe(quote.getLast()) - lastClosePrice;
        float f;
        // A last close of 0 or below gives 0 percent instead of a division by zero.
        if(lastClosePrice > 0.0F)
            f = f1 / lastClosePrice * 100F;
        else
            f = 0.0F;
        float f2 = calculator.parseFloatSafe(quote.getLast());
        if(f2 - lastClosePrice > 0.0F)
        {
            nowValue.setTextColor(-1);
            nowValue.setBackgroundColor(getResources().getColor(R.color.red_graph));
            trendColor = getResources().getColor(R.color.red_graph);
            trend = TREND_UP;
            upDownPercent.setTextColor(getResources().getColor(R.color.red_graph));
            upDownValue.setTextColor(getResources().getColor(R.color.red_graph));
        } else
        if(f2 - lastClosePrice < 0.0F)
        {
            nowValue.setBackgroundColor(getResources().getColor(R.color.green_graph));
            nowValue.setTextColor(-1);
            trendColor = getResources().getColor(R.color.green_graph);
            trend = TREND_DOWN;
            upDownPercent.setTextColor(getResources().getColor(R.color.green_graph));
            upDownValue.setTextColor(getResources().getColor(R.color.green_graph));
        } else
        {
            // Flat case: trend keeps its previous value, and nowValue's background is not reset
            // here.
            nowValue.setTextColor(-1);
            trendColor = -1;
            upDownPercent.setTextColor(-1);
            upDownValue.setTextColor(-1);
        }
        nowValue.setText(String.valueOf(priceFormat.format(f2)));
        // The percent always uses decimalFormats[2], whatever the product's decimals.
        upDownPercent.setText((new StringBuilder(String.valueOf(decimalFormats[2].format(f)))).append("%").toString());
        upDownValue.setText(priceFormat.format(f1));
        // When the last price is 0, all three fields show a formatted zero instead of a change
        // against the last close. For example, last 0 with last close 100 would otherwise show
        // -100 and -100%.
        if(f2 == 0.0F)
        {
            nowValue.setText(String.valueOf(priceFormat.format(f2)));
            upDownPercent.setText((new StringBuilder(String.valueOf(decimalFormats[2].format(f2)))).append("%").toString());
            upDownValue.setText(priceFormat.format(f2));
        }
        // Open, high and low are each colored red_graph, green_graph or white by the same
        // comparison with lastClosePrice that the last price uses.
        float f3 = calculator.parseFloatSafe(quote.getOpen());
        if(f3 - lastClosePrice > 0.0F)
            openValue.setTextColor(getResources().getColor(R.color.red_graph));
        else
        if(f3 - lastClosePrice < 0.0F)
            openValue.setTextColor(getResources().getColor(R.color.green_graph));
        else
            openValue.setTextColor(-1);
        openValue.setText(String.valueOf(priceFormat.format(f3)));
        closeValue.setText(String.valueOf(priceFormat.format(lastClosePrice)));
        float f4 = calculator.parseFloatSafe(quote.getHigh());
        if(f4 - lastClosePrice > 0.0F)
            highValue.setTextColor(getResources().getColor(R.color.red_graph));
        else
        if(f4 - lastClosePrice < 0.0F)
            highValue.setTextColor(getResources().getColor(R.color.green_graph));
        else
            highValue.setTextColor(-1);
        highValue.setText(String.valueOf(priceFormat.format(f4)));
        float f5 = calculator.parseFloatSafe(quote.getLow());
        if(f5 - lastClosePrice > 0.0F)
            lowValue.setTextColor(getResources().getColor(R.color.red_graph));
        else
        if(f5 - lastClosePrice < 0.0F)
            lowValue.setTextColor(getResources().getColor(R.color.green_graph));
        else
            lowValue.setTextColor(-1);
        lowValue.setText(String.valueOf(priceFormat.format(f5)));
        timeNow.setText(calculator.formatTimeOfDay(quote.getQuoteTime()));
        // Each call schedules its own what-914 message 300 ms later.
        handler.sendEmptyMessageDelayed(914, 300L);
    }

    /**
     * Sorts incoming text into news or quote. Text containing newstitle and both braces goes to
     * NewsParser; any other text with both braces goes to ApiClient.parseQuote. A result is handed
     * to the handler as a message (928 for news, 913 for a quote) and never applied to views here.
     */
    @Override
    public void onDataReceived(String s)
    {
        if(s.contains("newstitle"))
        {
            if(s.trim().indexOf("{") >= 0 && s.trim().indexOf("}") >= 0)
            {
                NewsParser parser = new NewsParser();
                try
                {
                    // A parse exception is swallowed and newsItem is cleared, so no earlier news
                    // is sent again.
                    newsItem = parser.parseNews(s.trim());
                }
                catch(Exception exception) { newsItem = null; }
                // News is posted only when parsing succeeded, its code is not "118" and it has
                // more than one page. Otherwise the text is dropped.
                if(newsItem != null && !"118".equals(newsItem.getCode()) && newsItem.getPages() > 1)
                {
                    Message message = handler.obtainMessage();
                    message.what = 928;
                    message.obj = newsItem;
                    handler.sendMessage(message);
                    return;
                }
            }
        } else
        {
            Quote quote1 = null;
            // Without both braces no parse is tried, and quote1 stays null.
            if(s.indexOf("{") >= 0 && s.indexOf("}") >= 0)
                quote1 = calculator.parseQuote(s, null);
            // A quote without a code, for another code, or arriving while paused is dropped. For
            // example, productCode "A" ignores a quote whose code is "B".
            if(quote1 != null && resumed && quote1.getCode() != null && productCode.equals(quote1.getCode()))
            {
                Message message1 = handler.obtainMessage();
                message1.what = 913;
                message1.obj = quote1;
                handler.sendMessage(message1);
                return;
            }
        }
    }

    @Override
    public void onLoadFinish()
    {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The positive button goes to AddToWatchlistListener and the negative one to
     * PriceFADismissListener.
     */
    protected void showAddDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要添加到<我的自选>吗？");
        builder.setPositiveButton("确认", new AddToWatchlistListener(this));
        builder.setNegativeButton("取消", new PriceFADismissListener(this));
        builder.create().show();
    }

    /**
     * Fades from half to full opacity over 200 ms with acceleration. createFadeOut below is the
     * reverse with the same timing.
     */
    public Animation createFadeIn()
    {
        Object obj = new AlphaAnimation(0.5F, 1.0F);
        ((Animation) (obj)).setDuration(200L);
        ((Animation) (obj)).setInterpolator(new AccelerateInterpolator());
        return ((Animation) (obj));
    }

    public Animation createFadeOut()
    {
        Object obj = new AlphaAnimation(1.0F, 0.5F);
        ((Animation) (obj)).setDuration(200L);
        ((Animation) (obj)).setInterpolator(new AccelerateInterpolator());
        return ((Animation) (obj));
    }

    /**
     * Requires newsItem to be set, because its id forms the query. It does blocking network I/O
     * and XML parsing, so it belongs on a background thread. The first NewsContent element's text
     * is stored trimmed in newsContent. Any failure propagates as the original Throwable through
     * sneakyThrow, without a throws clause.
     */
    public void fetchNewsContent()
    {
        try
        {
            Document document;
            try
            {
                URLConnection urlconnection = (new URL((new StringBuilder("http://tool.example/mob/source/news.asp?id=")).append(newsItem.getId()).toString())).openConnection();
                DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory.newInstance();
                try
                {
                    // refuse DOCTYPE declarations so no external entity gets resolved
                    documentbuilderfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                }
                catch(ParserConfigurationException parserconfigurationexception) { }
                InputStream inputstream = urlconnection.getInputStream();
                // The stream is closed whether parsing succeeds or fails.
                try { document = documentbuilderfactory.newDocumentBuilder().parse(inputstream); } finally { inputstream.close(); }
            }
            catch(Exception exception)
            {
                throw exception;
            }
            // With no NewsContent element or no child text, this throws NullPointerException,
            // which the outer catch rethrows.
            newsContent = document.getElementsByTagName("NewsContent").item(0).getFirstChild().getNodeValue();
            newsContent = newsContent.trim();
        }
        catch(Throwable throwable)
        {
            throw PriceFA.<RuntimeException>sneakyThrow(throwable);
        }
    }

    /**
     * When opened with come4 set to "notification", this first starts MainActivity with CLEAR_TOP
     * and SINGLE_TOP. The default back handling then finishes this activity.
     */
    @Override
    public void onBackPressed()
    {
        if(come4Source != null && "notification".equals(come4Source))
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Ids other than addbtn and openAD are ignored.
     */
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.addbtn:
            showAddDialog();
            return;

        case R.id.openAD:
            // The ad event is logged only when the stored key still matches selectedCode, which is
            // the same test onCreate uses to show the button. The page opens in either case.
            if(selectedCode.equals(adPrefs.getString((new StringBuilder("key")).append(selectedCode).toString(), "")))
                com.analytics.agent.StatsAgent.onEvent(this, (new StringBuilder("advert_")).append(selectedCode).toString());
            new WebPageLauncher().openWebPage(this, adUrl, adTitle);
            break;
        }
    }

    /**
     * Tapping the news title starts loading the notice and hides the button.
     */
    public void onClickBtn(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.btn_newstitle:
            loadNews();
            newsTitleButton.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Order matters here. The extras are read before anything uses them. decimalIndex must parse
     * before priceFormat is chosen. The init methods run last because they read those fields.
     */
    @Override
    protected void onCreate(Bundle bundle)
    {
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.priceview_a);
        // The screen stays lit while quotes update.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The intent must carry extras; a null bundle fails on the next line.
        Bundle bundle1 = getIntent().getExtras();
        productCode = bundle1.getString("code");
        exchange = bundle1.getString("ex");
        productName = bundle1.getString("name");
        selectedCode = bundle1.getString("selected");
        decimalIndex = bundle1.getString("decimal");
        come4Source = bundle1.getString("come4");
        marketName = new MarketNameMapper().toMarketName(selectedCode);
        lastCloseText = bundle1.getString("lastclose");
        try
        {
            udpListener = this;
        }
        catch(ClassCastException classcastexception)
        {
            throw new ClassCastException((new StringBuilder(" must implement OnUDPListener")).toString());
        }
        // Builds the starting quote from the launching intent's price extras, reusing
        // lastCloseText as the last close.
        quote = new Quote();

        quote.setLast(bundle1.getString("last"));
        quote.setOpen(bundle1.getString("open"));
        quote.setHigh(bundle1.getString("high"));
        quote.setLow(bundle1.getString("low"));
        quote.setLastClose(lastCloseText);
        quote.setChange(bundle1.getString("updown"));
        quote.setChangePercent(bundle1.getString("updownrate"));
        quote.setQuoteTime(bundle1.getString("time"));
        sendMessage(912);
        
        progressBar = (ProgressBar)findViewById(R.id.pb);
        optionalPrefs = getSharedPreferences("optionaldata", Context.MODE_PRIVATE);
        systemInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        
        adButton = (Button)findViewById(R.id.openAD);
        adPrefs = getSharedPreferences("com.fx678.finance.ad", Context.MODE_PRIVATE);
        adButton.setVisibility(View.GONE);
        adTitle = "";
        // Example: for selectedCode "X1" this reads "keyX1", "urlX1" and "titleX1". The button
        // stays hidden (GONE) unless "keyX1" stores "X1".
        if(selectedCode.equals(adPrefs.getString((new StringBuilder("key")).append(selectedCode).toString(), "")))
        {
            adButton.setVisibility(View.VISIBLE);
            adUrl = adPrefs.getString((new StringBuilder("url")).append(selectedCode).toString(), "");
            // A fallback title is used when no title is stored.
            adTitle = adPrefs.getString((new StringBuilder("title")).append(selectedCode).toString(), "\u5E7F\u544A\u4F4D");
            adButton.setText(adTitle);
        }
        // Integer.parseInt throws on a null or non-numeric decimalIndex, and any value outside 0
        // to 4 goes past the array.
        priceFormat = decimalFormats[Integer.parseInt(decimalIndex)];
        
        initNewsViews();
        initTitle();
        initTabs();
        initPriceViews();
    }

    /**
     * Instead of refreshing views in place, this relaunches PriceFA with the new extras and
     * finishes the current instance, so the new onCreate reads everything afresh.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Intent intent1 = new Intent(this, PriceFA.class);
        Bundle bundle = intent.getExtras();
        productCode = bundle.getString("code");
        exchange = bundle.getString("ex");
        productName = bundle.getString("name");
        selectedCode = bundle.getString("selected");
        decimalIndex = bundle.getString("decimal");
        come4Source = bundle.getString("come4");
        intent1.putExtras(bundle);
        startActivity(intent1);
        finish();
    }

    /**
     * resumed is cleared before the connection stops, so onDataReceived drops any quote that still
     * arrives.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        com.analytics.agent.StatsAgent.onPause(this);
        resumed = false;
        connection.stop();
    }

    /**
     * A new connection is made each time, with udpListener (this activity, set in onCreate) as its
     * listener. AppStats.reset runs before the connection resumes.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        com.analytics.agent.StatsAgent.onResume(this);
        resumed = true;
        connection = new PlainConnectionManager(null, udpListener, null, null);
        AppStats.reset();
        connection.resume();
    }

    /**
     * Paired with the matching call in onStop on the same object.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        com.google.a.a.a.n.a().a(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        com.google.a.a.a.n.a().b(this);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }
}
