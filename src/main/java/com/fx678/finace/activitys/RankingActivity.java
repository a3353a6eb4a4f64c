/*
 * Shows a fixed ranking list. onCreate finds the list view and configures a progress dialog.
 * loadRanking then builds five RankingItem entries in code, turns each into a map row and hands
 * the rows to RankingAdapter. The back and open-account buttons get their listeners in onCreate,
 * and showMessage builds a one-button alert.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.byhqhdw.finance.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.fx678.finace.model.RankingItem;
import com.fx678.finace.util.Logger;
import com.fx678.finace.util.ApiClient;

public class RankingActivity extends Activity
{

    /**
     * Each list row is a map under these three keys.
     */
    private static final String areaKey = "area";
    private static final String nameKey = "name";
    private static final String ratioKey = "syl";
    private static Boolean initialized = Boolean.valueOf(false);
    int colors[] = {
        -279982, 1044480
    };
    Logger logger;
    private ApiClient calculator;
    private TextView titleView;
    private String pendingTitle;
    private Button backButton;
    private Button openAccountButton;
    private ListView rankingListView;
    private RankingAdapter rankingAdapter;
    private ProgressDialog progressDialog;
    /**
     * Rows given to the adapter: one HashMap per RankingItem under areaKey, nameKey and ratioKey,
     * in the same order as rankingItems.
     */
    List rankingList;
    List rankingItems;
    private final String typeKey = "newsType";
    private final String typeHeadKey = "newsTypeHead";
    private final String typeTimeKey = "newsTypeTime";
    final Handler handler;

    /**
     * Runs before onCreate. pendingTitle starts empty, and the handler exists from the start.
     */
    public RankingActivity()
    {
        pendingTitle = "";
        logger = Logger.getWatermark();
        calculator = new ApiClient();
        handler = new RankingHandler(this);
    }

    private void initListView()
    {
        rankingListView = (ListView)findViewById(R.id.newslistview);
    }

    /**
     * Entries are built in code, so no network or progress dialog is involved. rankingListView must
     * already be found before this runs.
     */
    public void loadRanking()
    {
        Logger.getWatermark().log("showList");
        rankingItems = new ArrayList();

        rankingItems.add(new RankingItem("浙江", "2015-03-21", "陈先生", "29.97%"));
        rankingItems.add(new RankingItem("上海", "2015-03-21", "陆先生", "25.56%"));
        rankingItems.add(new RankingItem("青海", "2015-03-21", "王先生", "20.11%"));
        rankingItems.add(new RankingItem("苏州", "2015-03-21", "邓先生", "18.39%"));
        rankingItems.add(new RankingItem("河南", "2015-03-21", "姬女士", "17.74%"));
        
        if (rankingItems != null)
        {
            rankingList = new ArrayList();
            
            // Order is kept, so row k on screen comes from rankingItems.get(k).
            for (int k = 0; k < rankingItems.size(); k++)
            {
                HashMap hashmap = new HashMap();
                RankingItem rankingItem = (RankingItem)rankingItems.get(k);
                hashmap.put(areaKey, rankingItem.getArea());
                hashmap.put(nameKey, rankingItem.getName());
                hashmap.put(ratioKey, rankingItem.getPeRatio());
                rankingList.add(hashmap);
            }

          // RankingAdapter receives this activity in both of its first two arguments.
          // notifyDataSetChanged after setAdapter redraws the rows.
          rankingAdapter = new RankingAdapter(this, this, rankingList);
          rankingListView.setAdapter(rankingAdapter);
          rankingAdapter.notifyDataSetChanged();
            return;
        }
    }
    
    /**
     * Only a negative button is offered, handled by RankingDismissListener. The title and message
     * are shown as given.
     */
    protected void showMessage(String title, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(message);
        alert.setTitle(title);
        alert.setNegativeButton("确认", new RankingDismissListener(this));
        
        alert.create().show();
    }

    /**
     * Configures the dialog but does not show it.
     */
    public void initProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        // The user may dismiss the dialog with back.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("取得数据...");
        progressDialog.setTitle("请等待");
        progressDialog.setCancelable(true);
    }

    /**
     * Only backbtn is handled, by finishing; other ids are ignored. onCreate also attaches
     * RankingCloseListener to the same button.
     */
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.backbtn:
            finish();
            return;
        }
    }

    /**
     * initListView must run before loadRanking, which sets the adapter on rankingListView.
     * openAccountButton is wired last.
     */
    @Override
    protected void onCreate(Bundle bundle)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.rankingview);
        titleView = (TextView)findViewById(R.id.title);
        backButton = (Button)findViewById(R.id.backbtn);
        backButton.setOnClickListener(new RankingCloseListener(this));
        initListView();
        initProgressDialog();
        loadRanking();
        
        openAccountButton = (Button)findViewById(R.id.loginbtn);
        openAccountButton.setOnClickListener(new OpenAccountListener(this));
    }


}
