/*
 * Runs the product search screen. Before any search it shows hot-product tags from
 * Constants.public_hot_list and past keywords read through HistoryKeyTablesDBHelper. After the
 * first result reply it swaps that panel for a paged RecyclerView of matches. A search starts from
 * the search button, a history tag, pull-to-refresh or load-more; each calls
 * startSeachProductByKey with the current keyword and page. onSucccess parses the paged reply into
 * listData, which the adapter displays. The fields page, hasMore and seachKey carry state between
 * these paths.
 */
package com.ky.loanflower.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.adpater.MatchRecycleAdpater;
import com.ky.loanflower.db.helper.HistoryKeyTablesDBHelper;
import com.ky.loanflower.decoration.DividerItemDecoration;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.model.ProductInfo;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.Constants;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StringUtils;
import com.ky.loanflower.view.SeachFlowLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeachActivity extends BaseActivity {
    @BindView(R.id.edit_seach)
    EditText edit_seach;//输入搜索内容
    @BindView(R.id.text_seach)
    TextView text_seach;//搜索
    @BindView(R.id.seach_flowLayout_hot)
    SeachFlowLayout seach_flowLayout_hot;//热门贷搜索的内容
    @BindView(R.id.seach_flowLayout_history)
    SeachFlowLayout seach_flowLayout_history;//搜索历史
    @BindView(R.id.recycle_product)
    RecyclerView recycle_product;//搜索后匹配的结果
    @BindView(R.id.line_seach)
    LinearLayout line_seach;//热门贷和历史搜索布局
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新加载控件


    private String[] contents = {"随便放", "贷随便放", "贷款随便放", "美颜肌", "悟空贷款", "天平贷款", "贷款", "超级贷款贷款贷款贷款", "任意贷"};
    /**
     * Built in initData over listData, so changes to listData appear after notifyDataSetChanged.
     */
    private MatchRecycleAdpater matchRecycleAdpater = null;//匹配到的贷款数据
    /**
     * The keyword that refresh and load-more reuse; it is set by the search button and by history
     * tags.
     */
    private String seachKey = "";//搜索关键字
    private boolean isOnRefresh = false;//是否下拉刷新
    private boolean isOnLoadMore = false;//是否上拉加载
    /**
     * Page number sent as pageIndex, starting at 1. It is reset to 1 for each new search or
     * refresh and advanced by load-more.
     */
    private int page = 1;//分页
    /**
     * Set from each reply by comparing its pageIndex with totalPages.
     */
    private boolean hasMore = true;//是否有更多
    /**
     * The single list the adapter displays; a page 1 reply replaces its contents and later pages
     * append to it.
     */
    private ArrayList<ProductInfo> listData = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seach;
    }


    @Override
    protected void initData() {
        listData = new ArrayList<>();
        matchRecycleAdpater = new MatchRecycleAdpater(this, listData);
        // The hot and history panel starts visible and the result list stays hidden until the
        // first reply arrives.
        line_seach.setVisibility(View.VISIBLE);
        recycle_product.setVisibility(View.GONE);
        recycle_product.addItemDecoration(new DividerItemDecoration(SeachActivity.this, 6, 0xf6f6f6));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_product.setLayoutManager(linearLayoutManager);
        recycle_product.setAdapter(matchRecycleAdpater);
        matchRecycleAdpater.setLoanFrom(0);

        refreshLayout.setReboundDuration(1000);//设置回弹动画时长为1000
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableOverScrollBounce(false);      //是否启用越界回弹
        refreshLayout.setEnableScrollContentWhenLoaded(false);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉
                // A refresh reloads from page 1 with the last keyword; while seachKey is still
                // empty this sends an empty keyword.
                page = 1;
                isOnRefresh = true;
                startSeachProductByKey(seachKey);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载
                // The next page is requested only when the last reply reported one; otherwise the
                // loader is closed at once so its spinner does not stay.
                if (hasMore) {
                    page++;
                    isOnLoadMore = true;
                    startSeachProductByKey(seachKey);
                } else {
                    ShowToast.Short("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }
        });
        //热门搜索标签
        for (int i = 0; i < Constants.public_hot_list.size(); i++) {
            ProductInfo productInfo = Constants.public_hot_list.get(i);
            // Inflating with attachToRoot false returns the tag view itself, which is then added
            // explicitly with addView.
            final TextView temp = (TextView) LayoutInflater.from(this).inflate(R.layout.search_label_tv, seach_flowLayout_hot, false);
            temp.setText(productInfo.getLoanName());
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SeachActivity.this, LoanWebActivity.class);
                    // A hot tag skips searching and opens the product page directly, passing its
                    // loan id, "6" as loanFrom and its name as the title.
                    intent.putExtra("loanId", productInfo.getLoanId());
                    intent.putExtra("loanFrom", "6");
                    intent.putExtra("tag", 0);
                    intent.putExtra("name_title", productInfo.getLoanName());
                    startActivity(intent);
                }
            });
            seach_flowLayout_hot.addView(temp);
        }
        //搜索历史
        ArrayList<String> listData = HistoryKeyTablesDBHelper.queryHistoryKeyTables();
        for (int i = 0; i < listData.size(); i++) {
            final TextView temp = (TextView) LayoutInflater.from(this).inflate(R.layout.search_label_tv, seach_flowLayout_history, false);
            temp.setText(listData.get(i));
            // The label text is captured once per tag, so each click handler searches its own
            // keyword.
            final String text = temp.getText().toString();
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit_seach.setText(text);
                    // Clicking a history tag saves the keyword again, fills the search box and
                    // restarts from page 1 as a new search.
                    HistoryKeyTablesDBHelper.addHistoryKeyTablesInfo(text);
                    page = 1;
                    seachKey = text;
                    startSeachProductByKey(text);
                }
            });
            seach_flowLayout_history.addView(temp);
        }
    }

    /**
     * 根据关键字搜索产品
     */
    private void startSeachProductByKey(String content) {
        // The reply comes back to onSucccess under Task.getProductList; the page sent here is read
        // from the field at call time.
        HttpUtils httpUtils = new HttpUtils(this, this, Task.getProductList, true, 4);
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", page);
        httpParams.put("orderby", "DEFAULT");
        httpParams.put("loanKeyword", content);
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", SeachActivity.this));
        httpUtils.post("http://api.example/sys-loan/api/loan/list.do ", httpParams);
    }


    @Override
    public void onSucccess(int taskId, String... strings) {
        code = Integer.parseInt(strings[0]);
        message = strings[1];
        result = strings[2];
        switch (taskId) {
            case Task.getProductList://搜索到的产品
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int pageIndex = jsonObject.getInt("pageIndex");
                    int totalPages = jsonObject.getInt("totalPages");
                    // Example: pageIndex 2 of totalPages 3 leaves hasMore true, while 3 of 3 sets
                    // it false, so the next pull-up only shows the no-more toast.
                    if (pageIndex < totalPages) {//存在下一页
                        hasMore = true;
                    } else {//不存在下一页
                        hasMore = false;
                    }
                    // Any parsed reply, even one with no items, hides the hot and history panel
                    // and shows the list.
                    line_seach.setVisibility(View.GONE);
                    recycle_product.setVisibility(View.VISIBLE);
                    result = jsonObject.getString("list");
                    // Page 1 means a new search or refresh, so old rows are dropped before the new
                    // ones are added.
                    if (pageIndex == 1) {
                        listData.clear();
                    }
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {//循环去解析
                        // Each array element is read as its JSON text and mapped to ProductInfo
                        // with the inherited gson instance.
                        ProductInfo productInfo = gson.fromJson(jsonArray.optString(i), ProductInfo.class);
                        listData.add(productInfo);
                    }
                    // The check is on the whole list after this reply, so the empty toast appears
                    // when, for example, page 1 returns no items.
                    if (listData.size()==0) {
                        ShowToast.Long("没有任何结果，请重新输入");
                    }
                    matchRecycleAdpater.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The finish calls run after the try block, so the refresh or load-more indicator
                // closes even when parsing fails.
                if (isOnRefresh) {
                    refreshLayout.finishRefresh();//完成刷新
                }
                if(isOnLoadMore){
                    refreshLayout.finishLoadMore();//完成加载更多
                }
                break;
        }
    }

    @OnClick({R.id.image_back, R.id.text_seach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back://退出界面
                finish();
                break;
            case R.id.text_seach://查找内容
                // This local shadows the field and is copied into it only after the empty check,
                // so an empty entry leaves the previous keyword in place.
                String seachKey = edit_seach.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(seachKey)) {
                    ShowToast.Long("请输入搜索关键字");
                    return;
                }
                this.seachKey = seachKey;
                page = 1;
                // The keyword is stored in history before the request is sent, whether or not the
                // search finds anything.
                HistoryKeyTablesDBHelper.addHistoryKeyTablesInfo(seachKey);
                startSeachProductByKey(seachKey);
                break;
        }
    }

    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }
}
