/*
 * Shows an app list as a recycler view, with an image slider as its header. Each load fetches the
 * slider on a pool thread and the module list on the calling thread. Both draw first on a local
 * database copy keyed by request URL, and then on the network response. The slider data lives in
 * header_items and is applied through message 0 on the handler. Module groups with no modules are
 * removed before they reach the adapter. onDestroy releases the pool task and clears pending
 * handler messages.
 */
package com.zenbefen.android.factory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenbefen.android.factory.adapter.ModAppsStyle9Adapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.MXUDataBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.AppsModuleJsonUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUAppUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.CompUtil;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.modappstyle9.R;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class ModAppsStyle9Fragment extends BaseSimpleFragment implements RecyclerDataLoadListener {

    private RecyclerViewLayout mRecyclerView;
    private LinearLayout mHeaderContainer;
    private ModAppsStyle9Adapter mAdapter;
    /**
     * Written by slide loads on the pool thread or in network callbacks, and read by setSlideData
     * when the handler runs it.
     */
    private List<MXUDataBean> header_items = null;
    private SliderImageViewBase slideImageView;
    /**
     * Starts false and is not set anywhere in this class, so every load reads the local slide copy
     * before fetching.
     */
    private boolean dataIsInView = false;//幻灯片获取到的数据是否在界面上显示
    /**
     * Height-to-width ratio of the slider. For example, a width of 1080 gives a height of
     * (int)(1080 * 0.506) = 546.
     */
    private float cardScale = 0.506f;


    @Override
    protected View getContentView(LayoutInflater inflater) {
        mRecyclerView = new RecyclerViewLayout(mContext);
        mRecyclerView.setListLoadCall(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mHeaderContainer = new LinearLayout(mContext);
        mAdapter = new ModAppsStyle9Adapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter and the listener are both set before this refresh starts.
        mRecyclerView.onRefresh(true);

        int menuHeight = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            menuHeight = arguments.getInt(Constants.MENU_HEIGHT);
        }
        // The config fallback is used only when no height came in the arguments and this is not a
        // "more" module. It tries attrs/menuActualHeight, then attrs/menuHeight, then 0.
        if (menuHeight == 0 && !ConfigureUtils.isMoreModule(sign)) {
            menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuActualHeight", ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuHeight", 0));
        }
        // Bottom padding keeps the last rows clear of the menu, plus 10. For example, a menu
        // height of 50 passes 60 to Util.toDip.
        mRecyclerView.setPadding(0, 0, 0, Util.toDip(menuHeight + 10));
        return mRecyclerView;
    }

    /**
     * 从本地获取幻灯片的数据
     */
    private void getSlideDataFromDB() {
        final String url = ConfigureUtils.getUrl(api_data, "news_top_pic_find");
        // The cache is keyed by the request URL, the same key getSlideData saves under.
        DBDetailBean detailBean = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getData())) {
            header_items = AppsModuleJsonUtil.getIndexList(detailBean.getData());
            // Cached slides are drawn through the handler at once, and the network fetch below
            // always follows and redraws them.
            handler.sendEmptyMessage(0);
        }
        getSlideData();
    }

    /**
     * 获取幻灯片的数据
     */
    private void getSlideData() {
        final String url = ConfigureUtils.getUrl(api_data, "news_top_pic_find");
        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                if (ValidateHelper.isValidData(mContext, response)) {
                    header_items = AppsModuleJsonUtil.getIndexList(response);
                    // Only a non-empty slide list replaces the cached copy, so an empty response
                    // keeps the old cache.
                    if (header_items != null && header_items.size() > 0) {
                        Util.save(fdb, DBDetailBean.class, response, url);
                    }
                    // Sent even for an empty list, which makes setSlideData remove the header.
                    handler.sendEmptyMessage(0);
                }
            }
        }, null);
    }

    /**
     * 开始设置轮播图数据
     */
    private void setSlideData() {
        if (header_items != null && header_items.size() > 0) {
            // The container is emptied before the slider is added again, so repeated loads do not
            // stack sliders.
            mHeaderContainer.removeAllViews();

            int count = header_items.size();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                titles.add(header_items.get(i).getTitle());
            }
            if (slideImageView == null) {
                // The slider is built once and reused; if CompUtil gives null, the header is left
                // unchanged.
                slideImageView = CompUtil.getSliderImage(mContext, module_data);
            }
            if (slideImageView == null) return;
            // The density term is multiplied by 0.0f, so width is the full screen width and height
            // is width times cardScale.
            int width = (int) (Variable.WIDTH - Variable.DESITY * 0.0f);
            int height = (int) ((Variable.WIDTH - Variable.DESITY * 0.0f) * cardScale);
            slideImageView.setAttr(mContext, module_data, width, height);
            slideImageView.setPageIndicator(0);
            slideImageView.setTitles(titles);
            slideImageView.setHeadItems(header_items);
            // Images are filled in per position through the callback, which reads header_items
            // from this fragment.
            slideImageView.setImages(count, new LoadImageCallback() {
                @Override
                public void loadImage(int position, SliderImageViewItem imageView) {
                    initImageView(header_items, position, imageView);
                }
            });
            slideImageView.show(mContext);
            mHeaderContainer.addView(slideImageView);
            mRecyclerView.setHeaderView(mHeaderContainer);
        } else {
            // With no slide data, the header view is removed.
            mRecyclerView.removeHeaderView();
        }
    }

    /**
     * 填充轮播图里的view
     *
     * @param childs_data 幻灯片的数据
     * @param pos         当前的索引
     * @param dot_view    轮播图的条目
     */
    private void initImageView(final List<MXUDataBean> childs_data, final int pos, SliderImageViewItem dot_view) {
        ImageView image = dot_view.getImageView();
        ImageData indexpic = childs_data.get(pos).getIndexpic();
        // A direct image URL wins. Otherwise the indexpic is loaded at half the slider size, for
        // example 540 by 273 on a 1080-wide screen.
        if (!TextUtils.isEmpty(childs_data.get(pos).getImageUrl())) {
            ImageLoaderUtil.loadingImg(mContext, childs_data.get(pos).getImageUrl(), image, ImageLoaderUtil.loading_400);
        } else {
            MXUAppUtils.loadImage(mContext, indexpic, image, Variable.WIDTH / 2, (int) ((Variable.WIDTH - Variable.DESITY * 0.0f) * cardScale) / 2, ImageLoaderUtil.loading_400);
        }
        image.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // The item is looked up when the click happens, in the list captured when this
                // view was set up.
                MXUDataBean item = childs_data.get(pos);
                if (item != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("content_fromid", item.getContent_fromid());
                    params.put("id", item.getId());
                    params.put("title", item.getTitle());
                    // The target is built from the item's module id and its content_fromid, id and
                    // title, with the item's outlink passed alongside.
                    Go2Util.goTo(mContext, Go2Util.join(item.getModule_id(), "", params), item.getOutlink(), "", null);
                }
            }
        });
    }

    /**
     * Filters the list in place and returns the same list, or the input itself when it is null or
     * empty.
     */
    private ArrayList<LifeModuleBean> handlerData(ArrayList<LifeModuleBean> dataArray) {
        if (dataArray == null || dataArray.size() == 0)
            return dataArray;
        int length = dataArray.size();
        int n = 0;
        // n moves forward only when an item is kept, because a removal shifts the next item into
        // index n. For example, [A(empty), B(2 modules), C(empty)]: i=0 removes A, leaving [B, C];
        // i=1 keeps B, so n=1; i=2 removes C at index 1, leaving [B]. There is one pass per
        // original item, and each pass removes or advances exactly once.
        for (int i = 0; i < length; i++) {
            LifeModuleBean lifeModuleBean = dataArray.get(n);
            if (lifeModuleBean.getModules() == null || lifeModuleBean.getModules().size() == 0) {
                dataArray.remove(n);
            } else {
                n++;
            }
        }
        return dataArray;
    }

    private void loadModuleData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("version_code", String.valueOf(Util.getVersionCode(mContext)));
        params.put("version", Util.getVersionName(mContext));
        params.put("debug", Util.getDebug());
        // The stored AD_IMG value goes into the request and so becomes part of the URL used as the
        // cache key.
        params.put("adimg", mSharedPreferenceService.get("AD_IMG", ""));

        final String url = ConfigureUtils.getUrl(api_data, "app_list", params);

        // Cached modules are shown only on a refresh that starts with an empty adapter, so they
        // never overwrite a list already on screen.
        if (isRefresh && mAdapter.getAdapterItemCount() == 0) {
            DBListBean localData = (DBListBean) Util.find(fdb, DBListBean.class, url);
            if (localData != null) {
                ArrayList<LifeModuleBean> lifeModules = AppsModuleJsonUtil.getLifeModuleList(localData.getData(), mContext);
                lifeModules = handlerData(lifeModules);
                mAdapter.clearData();
                mAdapter.appendData(lifeModules);
            }
        }

        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    if (!ValidateHelper.isValidData(mActivity, response)) {
                        // An invalid response empties the list. The finally block still runs after
                        // this return.
                        mAdapter.clearData();
                        return;
                    }

                    ArrayList<LifeModuleBean> lifeModules = AppsModuleJsonUtil.getLifeModuleList(response, mContext);
                    lifeModules = handlerData(lifeModules);

                    if (lifeModules == null || lifeModules.size() == 0) {
                        // An empty result gives a no-more-data toast on load-more, and the empty
                        // state on refresh.
                        if (!isRefresh) {
                            CustomToast.showToast(mContext, Util.getString(R.string.no_more_data), 0);
                        } else {
                            mRecyclerView.showEmpty();
                        }
                    } else {
                        if (isRefresh) {
                            mAdapter.clearData();
                            // The cache is updated only on a refresh with a non-empty list, using
                            // the same URL key that was read above.
                            Util.save(fdb, DBListBean.class, response, url);
                        }
                        mAdapter.appendData(lifeModules);
                    }
                } catch (Exception e) {
                    mRecyclerView.showFailure();
                    ValidateHelper.showFailureError(mActivity, null);
                } finally {
                    // Runs after success, after the early return and after a failure, so the list
                    // leaves its loading state and pull-to-load stays disabled in every case.
                    mRecyclerView.showData(true);
                    mRecyclerView.setPullLoadEnable(false);//不需要增加分页数据
                }

            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String ex) {
                mRecyclerView.showFailure();
                ValidateHelper.showFailureError(mActivity, ex);
            }
        });
    }

    @Override
    public void onLoadMore(RecyclerListener callback, boolean isRefresh) {
        // The slide fetch runs on a pool thread while loadModuleData runs on the calling thread,
        // so the two loads proceed side by side. Only the latest task is kept in future for
        // release in onDestroy.
        future = ThreadPoolUtil.executeCachedThread(new Runnable() {
            @Override
            public void run() {
                if (dataIsInView) {
                    getSlideData();
                } else {
                    getSlideDataFromDB();
                }
            }
        });
        loadModuleData(isRefresh);
    }

    private Future<String> future;
    /**
     * This no-argument Handler is bound to the looper of the thread that creates the fragment.
     * Slide loads on other threads send message 0 here rather than touching the views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setSlideData();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadPoolUtil.releaseThreadPool(future);
        // Drops any queued message 0, so setSlideData does not run after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
