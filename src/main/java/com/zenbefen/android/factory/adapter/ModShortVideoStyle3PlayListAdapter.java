/*
 * Binds each row of a short-video play list: a cover image sized to the screen width at a 16:9
 * ratio, the title, the click, share, comment and praise counts, and either a source line or a
 * subscribed-channel header. The host registers listeners through the two setters. Taps on the
 * cover or its overlay report the row position to OnVideoClickEffectiveListener, and taps on the
 * comment area hand the bean to OnCommentListener. Share, more-menu, praise and subscribe taps are
 * handled here, and praise and subscribe taps change the bean itself, so a later bind shows the
 * new state. The inherited selected index decides which row's overlay fades out.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modshortvideostyle3.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.ShortVideo3FavorUtil;
import com.zenbefen.android.factory.util.ShortVideo3Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.ISubscribeCallback;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.utils.ShareUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主要负责数据的绑定
 */

public class ModShortVideoStyle3PlayListAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {

    /**
     * Module sign, used to read this module's configuration and passed along to the share screen,
     * the report link default and the subscribe request.
     */
    private String sign;
    private Map<String, String> api_data;
    private OnVideoClickEffectiveListener listener;
    private OnCommentListener onCommentListener;
    /**
     * Read once from the module's attrs/hideClickNum setting; when true, every row hides its
     * click-count layout.
     */
    private boolean hideClickNum;

    private int imageWidth;
    private int imageHeight;


    public void setVideoPlayListener(OnVideoClickEffectiveListener listener) {
        this.listener = listener;
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public ModShortVideoStyle3PlayListAdapter(Context context, String sign, Map<String, String> api_data) {
        super(context);

        this.sign = sign;
        this.api_data = api_data;
        this.imageWidth = Variable.WIDTH;
        // 0.5625 is 9/16, so the cover keeps a 16:9 shape; for example, a width of 1080 gives
        // (int) 607.5 = 607.
        this.imageHeight = (int) (imageWidth * 0.5625);
        hideClickNum = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.getModuleData(sign), "attrs/hideClickNum", ""));
    }


    /**
     * Returns null instead of throwing when position is negative or not less than items.size(); no
     * header offset is applied to position.
     */
    public ShortVideo3Bean getItemByPosition(int position) {
        if (position >= 0 && position < items.size()) {
            return (ShortVideo3Bean) items.get(position);
        }
        return null;
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isScroll) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.short_video3_play_list_item_layout, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, List<Object> payloads) {
        // Header and footer rows get no binding. An empty payload list means a full bind; any
        // payload only refreshes the subscribe/source area, with getStart() subtracted from
        // position to index items.
        int start = getStart();
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ShortVideo3Bean shortVideo3Bean = (ShortVideo3Bean) items.get(position - start);
            showSubscribeView(holder, shortVideo3Bean);
        }
    }

    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, final int position, boolean isScroll) {
        final ShortVideo3Bean newsBean = (ShortVideo3Bean) items.get(position);
        // The tag on the cover carries the row position, video URL and title for any code that
        // reads the video details from the cover view.
        final ListVideoBean bean = new ListVideoBean();
        bean.setPosition(position);
        bean.setUrl(newsBean.getVideo());
        bean.setTitle(newsBean.getTitle());
        holder.retrieveView(R.id.short_video3_index_pic_iv).setTag(bean);
        showSubscribeView(holder, newsBean);
        holder.setImageView(R.id.short_video3_index_pic_iv, newsBean.getImgUrl(), imageWidth, imageHeight, ImageLoaderUtil.loading_400);
        // The layout size is only set when the layout has a pic layout view, so layouts without it
        // still bind; both the container and the image are set to the computed 16:9 size.
        if (holder.retrieveView(R.id.short_video3_index_pic_layout) != null) {
            holder.retrieveView(R.id.short_video3_index_pic_layout).getLayoutParams().width = imageWidth;
            holder.retrieveView(R.id.short_video3_index_pic_layout).getLayoutParams().height = imageHeight;
        }
        if (holder.retrieveView(R.id.short_video3_index_pic_iv) != null) {
            holder.retrieveView(R.id.short_video3_index_pic_iv).getLayoutParams().width = imageWidth;
            holder.retrieveView(R.id.short_video3_index_pic_iv).getLayoutParams().height = imageHeight;
        }
        holder.setTextView(R.id.short_video3_title_tv, newsBean.getTitle());
        holder.setVisibility(R.id.short_video3_click_layout, !hideClickNum);
        // Each count is formatted through ShortVideo3Util.getText before display.
        holder.setTextView(R.id.short_video3_click_num_tv, ShortVideo3Util.getText(newsBean.getClick_num()));
        holder.setTextView(R.id.short_video3_share_num_tv, ShortVideo3Util.getText(newsBean.getShare_num()));
        holder.setTextView(R.id.short_video3_comment_num_tv, ShortVideo3Util.getText(newsBean.getComment_num()));
        holder.setTextView(R.id.short_video3_praise_num_tv, ShortVideo3Util.getText(newsBean.getPraise_num()));
        // A praised row shows its count in the main color with the filled icon; otherwise the
        // count is gray (0xFF999999) with the outline icon.
        if (newsBean.isPraise()) {
            holder.setTexColor(R.id.short_video3_praise_num_tv, Variable.MAIN_COLOR);
            holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praised_icon);
        } else {
            holder.setTexColor(R.id.short_video3_praise_num_tv, 0xFF999999);
            holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praise_icon);
        }
        // Only the first row gets 70dp of top padding; other rows reset it to 0 because holders
        // are recycled and would otherwise keep the padding from an earlier first row.
        if (position == 0) {
            holder.itemView.setPadding(0, SizeUtils.dp2px(70), 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        final ImageView shapeView = (ImageView) holder.retrieveView(R.id.short_video3_shape_view);
        // The selected row fades its overlay out, and other rows fade it in only when it is GONE,
        // so a visible overlay is not animated again on every bind.
        if (position == selected) {
            if (shapeView.getVisibility() == View.VISIBLE) {
                hideShapeViewAnim(shapeView);
            }
        } else {
            if (shapeView.getVisibility() == View.GONE) {
                showShapeViewAnim(shapeView);
            }
        }

        // The cover and the overlay both report the same bound position, so a tap on either starts
        // the same video.
        holder.retrieveView(R.id.short_video3_index_pic_iv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (listener != null) {
                    listener.setOnVideoClickEffectiveListener(position);
                }
            }
        });
        holder.retrieveView(R.id.short_video3_shape_view).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (listener != null) {
                    listener.setOnVideoClickEffectiveListener(position);
                }
            }
        });
        holder.retrieveView(R.id.short_video3_share_layout).setOnClickListener(new OnClickEffectiveListener() {
            // Opens the plain share sheet (show_other_menu "0") with a copy-link option.
            @Override
            public void onClickEffective(View v) {
                Bundle bundle = new Bundle();

                String shareLink = "";
                // A share link is built from the module, content and info ids only when a share
                // URL prefix is configured; otherwise, or if the built link is empty, the bean's
                // content_url is used.
                if (!TextUtils.isEmpty(ShareVariable.share_url_prefix)) {
                    shareLink = ShareUtils.getShareLink(newsBean.getModule_id(), newsBean.getId(), newsBean.getInfoId(), newsBean.getInfoType());
                }
                bundle.putString("content_url", Util.isEmpty(shareLink) ? newsBean.getContent_url() : shareLink);
                String brief;
                // An empty brief falls back to the title, so the shared text is never left without
                // content while a title exists.
                if (!Util.isEmpty(newsBean.getBrief())) {
                    brief = newsBean.getBrief();
                } else {
                    brief = newsBean.getTitle();
                }


                // When the row belongs to a named subscribed channel, the content gets
                // Variable.briefPrefix and the title gets Variable.titlePostfix; otherwise title
                // and brief are sent unchanged.
                if (newsBean.getSubscribeBean() != null && !Util.isEmpty(newsBean.getSubscribeBean().getName())) {
                    bundle.putString("content", Variable.briefPrefix + ShareUtils.getShareContent(brief));
                    bundle.putString("title", newsBean.getTitle() + Variable.titlePostfix);
                } else {
                    bundle.putString("title", newsBean.getTitle());
                    bundle.putString("content", brief);
                }

                // Requests a 640x480 version of the cover image for the share picture, with both
                // sizes converted through Util.toDip.
                bundle.putString("pic_url", Util.getImageUrlByWidthHeight(newsBean.getImgUrl(), Util.toDip(640), Util.toDip(480)));
                bundle.putString("id", newsBean.getId());
                bundle.putString("show_other_menu", "0");
                bundle.putBoolean("showCopyLink", true);
                bundle.putSerializable("CloudStatisticsbean", getCloudStatisticsShareBean(newsBean));

                Go2Util.goShareActivity(mContext, sign, bundle, null);
            }
        });
        holder.retrieveView(R.id.short_video3_comment_layout).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (onCommentListener != null) {
                    onCommentListener.setOnCommentListener(newsBean);
                }
            }
        });
        holder.retrieveView(R.id.short_video3_share_more_iv).setOnClickListener(new OnClickEffectiveListener() {
            // Opens the share screen as a menu (show_other_menu "1") with the share row hidden and
            // the collection and report entries shown; the row position is passed as
            // currentPosition.
            @Override
            public void onClickEffective(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("content", newsBean.getBrief());

                String shareLink = "";
                if (!TextUtils.isEmpty(ShareVariable.share_url_prefix)) {
                    shareLink = ShareUtils.getShareLink(newsBean.getModule_id(), newsBean.getId(), newsBean.getInfoId(), newsBean.getInfoType());
                }
                bundle.putString("content_url", Util.isEmpty(shareLink) ? newsBean.getContent_url() : shareLink);
                bundle.putString("title", newsBean.getTitle());
                bundle.putString("pic_url", Util.getImageUrlByWidthHeight(newsBean.getImgUrl(), Util.toDip(640), Util.toDip(480)));
                bundle.putString("id", newsBean.getId());
                bundle.putString("show_other_menu", "1");
                bundle.putBoolean("showShareMenu", false);
                bundle.putBoolean("showCollection", true);
                bundle.putBoolean("showNewReport", true);
                bundle.putInt("currentPosition", position);
                // Collect state is sent as "1" when ShortVideo3FavorUtil finds the bean among
                // favorites, else "0".
                bundle.putString("share_collect_state", ShortVideo3FavorUtil.checkFavorite(newsBean) ? "1" : "0");


                // The report link comes from the app-wide config, with sign + "/CompReportStyle1"
                // given as the default; the report parameters are only added when the resolved
                // link is non-empty.
                String newReportLink = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/newReportLink", sign + "/CompReportStyle1");
                if (!TextUtils.isEmpty(newReportLink)) {
                    //新版投诉参数
                    bundle.putString("app_uniqueid", newsBean.getBundle_id());
                    bundle.putString("mod_uniqueid", newsBean.getModule_id());
                    bundle.putString("content_id", newsBean.getContent_fromid());
                    bundle.putString("newReportLink", newReportLink);
                }
                Go2Util.goShareActivity(mContext, sign, bundle, null);
            }
        });
        holder.retrieveView(R.id.short_video3_praise_layout).setOnClickListener(new OnClickEffectiveListener() {
            // Praise only counts once: a row that is already praised ignores the tap. The flag is
            // set before parsing, so a count that is not a number still marks the row praised and
            // records the praise, but its count text and color are left as they were.
            @Override
            public void onClickEffective(View v) {
                if (!newsBean.isPraise()) {
                    newsBean.setPraise(true);
                    try {
                        // For example, a praise_num of "12" becomes "13" on the bean and in the
                        // count text.
                        int praise = Integer.parseInt(newsBean.getPraise_num());
                        praise++;
                        newsBean.setPraise_num(praise + "");
                        holder.setTextView(R.id.short_video3_praise_num_tv, newsBean.getPraise_num());
                        holder.setTexColor(R.id.short_video3_praise_num_tv, Variable.MAIN_COLOR);
                    } catch (Exception e) {
                    }
                    holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praised_icon);
                    // Records the praise through CommomLocalPraiseUtil with a statistics bean
                    // built from the updated row.
                    CommomLocalPraiseUtil.onPraiseAction(mContext, Util.getFinalDb(), getCloudStatisticsShareBean(newsBean));
                }
            }
        });
    }

    /**
     * Shows the subscribe header only when the row has a SubscribeBean with a non-empty name; a
     * missing bean or an empty name falls back to the source line.
     */
    private void showSubscribeView(RVBaseViewHolder holder, ShortVideo3Bean shortVideo3Bean) {
        SubscribeBean subscribeBean = shortVideo3Bean.getSubscribeBean();
        if (subscribeBean != null) {
            if (Util.isEmpty(subscribeBean.getName())) {
                showSource(holder, shortVideo3Bean);
            } else {
                showSubscribe(holder, subscribeBean);
            }
        } else {
            showSource(holder, shortVideo3Bean);
        }
    }

    /**
     * Hides the subscribe header and shows the source text only when it is non-empty, so an empty
     * source leaves neither visible.
     */
    private void showSource(RVBaseViewHolder holder, ShortVideo3Bean shortVideo3Bean) {
        holder.setVisibility(R.id.short_video3_harvest_layout, false);
        holder.setTextView(R.id.short_video3_source_tv, shortVideo3Bean.getSource());
        if (Util.isEmpty(shortVideo3Bean.getSource())) {
            holder.setVisibility(R.id.short_video3_source_tv, false);
        } else {
            holder.setVisibility(R.id.short_video3_source_tv, true);

        }
    }

    /**
     * Shows the channel avatar (34dp) and name in place of the source text, and sets the subscribe
     * button's label and outline from is_subscribe.
     */
    private void showSubscribe(RVBaseViewHolder holder, final SubscribeBean subscribeBean) {
        holder.setVisibility(R.id.short_video3_harvest_layout, true);
        holder.setVisibility(R.id.short_video3_source_tv, false);
        holder.setImageView(R.id.short_video3_harvest_avatar_civ, subscribeBean.getIndexpic(), SizeUtils.dp2px(34), SizeUtils.dp2px(34), ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.short_video3_harvest_name_tv, subscribeBean.getName());
        // An is_subscribe of "0" or empty counts as not subscribed and gets the
        // short_video_unsubscribe label in the main color; any other value gets the
        // short_video_subscribe label in gray. Both use a white pill with an 11.5dp radius and a
        // 1dp outline in the text color.
        if (TextUtils.equals("0", subscribeBean.getIs_subscribe()) || Util.isEmpty(subscribeBean.getIs_subscribe())) {
            holder.setTextView(R.id.short_video3_harvest_subscribe_tv, ResourceUtils.getString(R.string.short_video_unsubscribe));
            holder.setTexColor(R.id.short_video3_harvest_subscribe_tv, Variable.MAIN_COLOR);
            holder.retrieveView(R.id.short_video3_harvest_subscribe_tv).setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f), Color.WHITE, SizeUtils.dp2px(1), Variable.MAIN_COLOR));
        } else {
            holder.setTextView(R.id.short_video3_harvest_subscribe_tv, ResourceUtils.getString(R.string.short_video_subscribe));
            holder.setTexColor(R.id.short_video3_harvest_subscribe_tv, ColorUtil.getColor("#999999"));
            holder.retrieveView(R.id.short_video3_harvest_subscribe_tv).setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f), Color.WHITE, SizeUtils.dp2px(1), ColorUtil.getColor("#999999")));
        }
        // Tapping the header opens the channel page, while the button below toggles the
        // subscription.
        holder.retrieveView(R.id.short_video3_harvest_layout).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                goSubscribe(subscribeBean);
            }
        });
        holder.retrieveView(R.id.short_video3_harvest_subscribe_tv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (subscribeBean == null) {
                    return;
                }
                Bundle mBundle = new Bundle();
                // The request carries the current state as isSubsbried, read from is_subscribe
                // through ConvertUtils.toBoolean, along with the channel's site id.
                mBundle.putString("sign", sign);
                mBundle.putString("className", mContext.getClass().getName());
                mBundle.putString("id", subscribeBean.getSite_id());
                mBundle.putBoolean("isSubsbried", ConvertUtils.toBoolean(subscribeBean.getIs_subscribe()));
                SubscribeActionUtil.goSubscribe(mContext, mBundle, new ISubscribeCallback() {
                    @Override
                    public void startSubscribe(boolean isSubscribe) {

                    }

                    @Override
                    public void subscribeSuccess(boolean isSubscribe, String errorMessage) {
                        // On success the bean's is_subscribe becomes "1" or "0" and a subscribe
                        // event is sent for the site id; the button is not redrawn here, so the
                        // new state shows on the next bind of this row.
                        if (isSubscribe) {
                            subscribeBean.setIs_subscribe("1");
                        } else {
                            subscribeBean.setIs_subscribe("0");
                        }
                        SubscribeActionUtil.setSubscribeEvent(null, false, ConvertUtils.toBoolean(subscribeBean.getIs_subscribe()), subscribeBean.getSite_id());
                    }

                    @Override
                    public void subscribeError(boolean isSubscribe, String errorMessage) {

                    }
                });
            }
        });
    }

    /**
     * 去订阅页
     */
    private void goSubscribe(SubscribeBean subscribeBean) {
        // Does nothing for a null bean; otherwise opens the "harvest" page with the channel's
        // site_id as its id parameter.
        if (subscribeBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", subscribeBean.getSite_id());
        Go2Util.goTo(mContext, Go2Util.join("harvest", "", map), null, null, null);
    }

    /**
     * Receives the row position captured when the cover or its overlay was bound.
     */
    public interface OnVideoClickEffectiveListener {
        void setOnVideoClickEffectiveListener(int position);
    }

    /**
     * Receives the row's bean when its comment area is tapped.
     */
    public interface OnCommentListener {
        void setOnCommentListener(ShortVideo3Bean newsBean);
    }


    /**
     * Copies the row's ids, title, column and praise count into a statistics bean, with empty
     * values turned into "", and sets content_type to CloudContentType.content. If an exception is
     * thrown, it is printed and the partly filled bean is still returned.
     */
    private CloudStatisticsShareBean getCloudStatisticsShareBean(ShortVideo3Bean bean) {
        CloudStatisticsShareBean cloudBean = new CloudStatisticsShareBean();
        try {

            cloudBean.setId(Util.isEmpty(bean.getId()) ? "" : bean.getId());
            cloudBean.setSite_id(Util.isEmpty(bean.getSite_id()) ? "" : bean.getSite_id());
            cloudBean.setContent_id(Util.isEmpty(bean.getContent_id()) ? "" : bean.getContent_id());
            cloudBean.setContent_fromid(Util.isEmpty(bean.getContent_fromid()) ? "" : bean.getContent_fromid());
            cloudBean.setTitle(Util.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            cloudBean.setColumn_id(Util.isEmpty(bean.getColumn_id()) ? "" : bean.getColumn_id());
            cloudBean.setColumn_name(Util.isEmpty(bean.getColumn_name()) ? "" : bean.getColumn_name());
            cloudBean.setBundle_id(Util.isEmpty(bean.getBundle_id()) ? "" : bean.getBundle_id());
            cloudBean.setContent_type(String.valueOf(CloudContentType.content));
            cloudBean.setModule_id(Util.isEmpty(bean.getModule_id()) ? "" : bean.getModule_id());
            cloudBean.setPraise_num(Util.isEmpty(bean.getPraise_num()) ? "" : bean.getPraise_num());

        } catch (Exception e) {
            e.printStackTrace();

        }
        return cloudBean;
    }


    /**
     * Makes the view visible before the 500ms fade from transparent to opaque, so the fade can be
     * seen while it runs.
     */
    public void showShapeViewAnim(final View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(500);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(alpha);
        alpha.start();
    }


    /**
     * Fades the view out over 500ms and sets it to GONE only when the animation ends, so the view
     * still reports VISIBLE while it fades.
     */
    public void hideShapeViewAnim(final View view) {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(500);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(alpha);
        alpha.start();
    }
}
