/*
 * Shows the loan product list with a category grid, a keyword search and pull-to-refresh with
 * paging. Choosing a grid cell, refreshing or searching resets the paging state and posts a
 * request through HttpUtils. Positions 0–3 use the paged list endpoint with an orderby value, and
 * higher positions use the special endpoint, which has no pages. onSucccess clears listData on the
 * first page, appends the parsed ProductInfo items, updates hasMore and ends the refresh or
 * load-more animation. pageIndex, mPosition, seachKey and hasMore are shared by all these paths
 * and must stay in step.
 */
package com.ky.loanflower.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.adpater.MatchBaseAdpater;
import com.ky.loanflower.adpater.MatchRecycleAdpater;
import com.ky.loanflower.db.helper.HistoryKeyTablesDBHelper;
import com.ky.loanflower.decoration.DividerItemDecoration;
import com.ky.loanflower.http.HttpUtils;
import com.ky.loanflower.http.Task;
import com.ky.loanflower.model.ProductInfo;
import com.ky.loanflower.tools.utils.AppUtils;
import com.ky.loanflower.tools.utils.LogUtils;
import com.ky.loanflower.tools.utils.ShowToast;
import com.ky.loanflower.tools.utils.StringUtils;
import com.ky.loanflower.view.MyGridView;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchFragment extends BaseFragment {
    @BindView(R.id.image_seach)
    ImageView image_seach;
    @BindView(R.id.edit_seach)
    EditText edit_seach;
    @BindView(R.id.line_seach)
    LinearLayout line_seach;
    @BindView(R.id.myGridView_type)
    MyGridView myGridView_type;
    @BindView(R.id.text_look_more)
    TextView text_look_more;
    @BindView(R.id.recycler_match)
    RecyclerView recycler_match;
    @BindView(R.id.scrollView_data)
    NestedScrollView scrollView_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MatchBaseAdpater matchBaseAdpater=null;
    private MatchRecycleAdpater matchRecycleAdpater=null;
    /**
     * Set from the paged response in onSucccess and cleared for special categories; the load-more
     * listener asks for another page only while it is true.
     */
    private boolean hasMore=false;
    private  ArrayList<ProductInfo> listData=null;


    private  Drawable drawable_up;
    private  Drawable drawable_down;
    /**
     * Category value last requested: mPosition for positions 0–3, or the special type (or 0) above
     * that. The grid click passes it on to matchRecycleAdpater.
     */
    private  int  loanFrom=0;
    private int mPosition=0;
    private String seachKey;
    /**
     * isOnRefresh and isOnLoadMore are set to true and never reset in this class, so once set,
     * every later response calls finishRefresh or finishLoadMore.
     */
    private  boolean  isOnRefresh=false;
    private  boolean   isOnLoadMore=false;
    private int pageIndex = 1;
    /**
     * Indexed by mPosition in getProductListOkGo, so only positions 0–3 are valid there; position
     * 2, for example, sends MIN_RATE.
     */
    private String[] orderBys = new String[]{"DEFAULT", "MAX_LINES", "MIN_RATE", "MAX_LIMIT"};

    @Override
    protected View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public int getLoanFrom(){
           return  loanFrom;
    }

    private void getHttpByPositon(){
        //改变数据时需要把页面值置为1
        pageIndex=1;
        // A category (or a refresh of it) lists without the last keyword, so load more must not send it.
        seachKey=null;
        // Grid positions 4, 5 and 6 map to special types 5, 4 and 3. Any other position above 3
        // sends type 0. A special list has no pages, so the last list's paging ends here.
        if(mPosition>3){
            hasMore=false;
            int  typeId=0;
            switch (mPosition) {
                case 4:
                    typeId=5;
                    break;
                case 5:
                    typeId=4;
                    break;
                case 6:
                    typeId=3;
                    break;
                default:
                    break;
            }
            // loanFrom is set before the request so the grid click handler can pass the new value
            // to the adapter as soon as this returns.
            loanFrom=typeId;
            getProductListTwoOkGo(typeId);
        }else {
            // For positions 0–3 the grid position doubles as the index into orderBys.
            loanFrom=mPosition;
            getProductListOkGo(mPosition,"");
        }
    }

    private void initData() {
        // listData must exist before it is handed to matchRecycleAdpater below and filled by
        // onSucccess.
        listData=new ArrayList<>();
        //获取资源图片
        Resources resources=getResources();
        drawable_up= resources.getDrawable(R.mipmap.up);
        // setBounds is needed because setCompoundDrawables draws nothing for a drawable without
        // bounds; the drawable's minimum size is used.
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(),
                drawable_up.getMinimumHeight());
        drawable_down= resources.getDrawable(R.mipmap.down);
        drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(),
                drawable_down.getMinimumHeight());

        matchBaseAdpater=new MatchBaseAdpater(getActivity());
        myGridView_type.setAdapter(matchBaseAdpater);

        myGridView_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // mPosition must be set before getHttpByPositon, which reads it; the adapter gets
                 // loanFrom afterwards because that call updates it.
                 mPosition=position;
                 getHttpByPositon();
                 edit_seach.setText("");
                matchRecycleAdpater.setLoanFrom(loanFrom);
            }
        });
        //recycler
        recycler_match.setFocusable(false);
        scrollView_data.smoothScrollTo(0,20);
        matchRecycleAdpater=new MatchRecycleAdpater(getActivity(),listData);
        recycler_match.addItemDecoration(new DividerItemDecoration(getActivity(), 6, 0xF6F6F6));
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_match.setLayoutManager(linearLayoutManager);
        recycler_match.setAdapter(matchRecycleAdpater);
        //是否滑动
        recycler_match.setNestedScrollingEnabled(false);
        // First load: position 0 (DEFAULT order), page 1, no keyword.
        getProductListOkGo(0, "");

        //下拉框相关的属性
        refreshLayout.setReboundDuration(1000);//回弹动画时长
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时不能加载更多
        refreshLayout.setEnableOverScrollBounce(false);//禁止越界回弹
        refreshLayout.setEnableScrollContentWhenLoaded(false);//禁用内容跟随底部加载动画滚动
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据进行数据请求
                getHttpByPositon();
                // The flag tells onSucccess to call finishRefresh when it handles the response.
                isOnRefresh=true;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //如果还存在数据，才进行数据加载处理
                if(hasMore){
                    isOnLoadMore=true;
                        // pageIndex is raised before the request, so the new value is the page
                        // being asked for.
                        pageIndex++;
                    // hasMore becomes true only from a Task.getProductList response, and a special category
                    // sets it false. seachKey carries the last searched keyword onto later pages.
                    getProductListOkGo(mPosition, seachKey);
                }else {
                    ShowToast.Short("没有更多数据了");
                    // The load-more animation has to be ended here because no request is sent that
                    // would end it.
                    refreshlayout.finishLoadMore();
                }

            }
        });
    }

    //贷款种类封装
    private void  getProductListOkGo(int mPosition,String  keyStr){
        // Task.getProductList is the id onSucccess switches on to parse this response as a paged
        // list.
        HttpUtils httpUtils=new HttpUtils(getActivity(),this,Task.getProductList,true,4);
        HttpParams httpParams=new HttpParams();
        httpParams.put("pageIndex",pageIndex);
        //排序的顺序
        httpParams.put("orderby", orderBys[mPosition]);
        //根据关键词
        if(!StringUtils.isNullOrEmpty(keyStr)){
            // An empty or null keyStr sends no loanKeyword parameter at all.
            httpParams.put("loanKeyword", keyStr);
        }
        //处理其他信息
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", getActivity()));
        httpUtils.post("http://loan-api.example/sys-loan/api/loan/list.do ", httpParams);
    }

    //请求tow的种类
    private  void  getProductListTwoOkGo(int  type){
        // No pageIndex is sent, so this list is handled as a single page.
        HttpUtils httpUtils = new HttpUtils(getActivity(), this, Task.getNotPageProductListUrl, true, 4);
        HttpParams httpParams = new HttpParams();
        // type is the special category value chosen in getHttpByPositon.
        httpParams.put("type",type);
        httpParams.put("channelKey", AppUtils.getMetaValue("UMENG_CHANNEL", getActivity()));
        httpUtils.post("http://loan-api.example/sys-loan/api/loan/special.do", httpParams);
    }


    @Override
    public void onSucccess(int taskId, String... values) {
        // values holds the status code, a message and the result body in that order; a code that
        // is not a number makes parseInt throw.
        code=Integer.parseInt(values[0]);
        message=values[1];
        result=values[2];
        switch (taskId){
            case Task.getNotPageProductListUrl:
                //请求tow
                if (code == 200) {
                    try {
                        //因为没有分页
                        hasMore = false;
                        //第一页清除数据
                        if(pageIndex==1){
                            // getHttpByPositon sets pageIndex to 1 before every special request,
                            // so a special list replaces the rows shown before.
                            listData.clear();
                        }
                        JSONArray jsonArr=new JSONArray(result);
                        for (int i = 0; i < jsonArr.length(); i++) {
                            ProductInfo productInfo=gson.fromJson(jsonArr.optString(i),ProductInfo.class);
                            listData.add(productInfo);
                        }
                        matchRecycleAdpater.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(">>>>>>>>>JSONException<<<<<<<"+e.toString());
                    }
                }
                // Only the refresh is ended here, since special lists are requested from the grid
                // or a refresh, never from load more.
                if (isOnRefresh){
                    refreshLayout.finishRefresh();
                }
              break;
            case Task.getProductList:
                   //一般请求
                if (code == 200) {
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                            // Example: pageIndex 2 with totalPages 3 sets hasMore to true; page 3
                            // of 3 sets it to false.
                            int  page=jsonObject.getInt("pageIndex");
                            int totalPages=jsonObject.getInt("totalPages");
                            if(page<totalPages){
                                //更多
                                hasMore=true;
                            }else {
                                hasMore=false;
                            }
                                // The rows sit under the list key, and result is overwritten with
                                // that array's text.
                                result=jsonObject.getString("list");
                                // The page number the server returns, not the local pageIndex,
                                // decides whether rows are replaced or appended.
                                if(page==1){
                                    listData.clear();
                                }
                                JSONArray jsonArr=new JSONArray(result);
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    ProductInfo productInfo=gson.fromJson(jsonArr.optString(i),ProductInfo.class);
                                    listData.add(productInfo);
                                }
                              matchRecycleAdpater.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (isOnRefresh){
                   refreshLayout.finishRefresh();
                }
                if(isOnLoadMore){
                    refreshLayout.finishLoadMore();
                }
              break;
            default:
                break;
        }

    }


    @OnClick({R.id.line_seach, R.id.text_look_more})
    public void onViewClicked(View   view) {
          switch (view.getId()){
              case R.id.line_seach:
                  String  str=  edit_seach.getText().toString().trim();
                  if (StringUtils.isNullOrEmpty(str)) {
                      ShowToast.Long("请输入搜索关键字");
                      return;
                  }
                  //条件置为初始化
                  pageIndex=1;
                  // A search always uses position 0, the DEFAULT order, whatever grid cell was
                  // selected.
                  mPosition=0;
                  //搜索的字符串
                  seachKey = str;
                  //添加数据
                  HistoryKeyTablesDBHelper.addHistoryKeyTablesInfo(str);
                  // hasMore is not reset here; it is recomputed when the response for page 1
                  // arrives.
                  getProductListOkGo(mPosition,str);
                  break;
                  //查看更多或者更少
              case R.id.text_look_more:
                  // The adapter's current flag decides the toggle: 0 expands the grid and 1
                  // collapses it.
                  lookMoreOrLess(matchBaseAdpater.getFlag());
                  break;
                  default:
                      break;
          }

    }

    //更新listview的显示的item
    private  void   lookMoreOrLess(int  i){
        // Flag values other than 0 and 1 change nothing.
        switch (i){
            case 0:
                matchBaseAdpater.setFlag(1);
                text_look_more.setText("收起");
                // The arrow drawables are drawn only because their bounds were set in initData.
                text_look_more.setCompoundDrawables(drawable_up,null,null,null);
                break;
            case 1:
                matchBaseAdpater.setFlag(0);
                text_look_more.setText("展开更多");
                text_look_more.setCompoundDrawables(drawable_down,null,null,null);
                break;
        }
    }
}
