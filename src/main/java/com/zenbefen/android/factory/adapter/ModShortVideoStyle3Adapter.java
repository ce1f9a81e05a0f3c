/*
 * Binds each ShortVideo3Bean to a list row that shows a 16:9 thumbnail sized to the screen width,
 * an optional duration badge, an author or source line or a publish time, click and praise counts,
 * and share and praise buttons. The constructor reads the module settings for `sign` once, and
 * onBindViewHolder applies them to every row. It delegates the author area to showSource or
 * showSubscribe and navigation to goDetail or goSubscribe. goDetail writes the bean to the local
 * extend store before navigating and then reports the click. getCloudStatisticsShareBean builds
 * the statistics payload used by share, praise and click. The `shortVideoList_isPlay` flag decides
 * whether a thumbnail tap goes to the external play listener or the whole row opens the play list
 * page.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.zenbefen.android.factory.util.ShortVideo3Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.utils.ShareUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.HashMap;
import java.util.Map;

public class ModShortVideoStyle3Adapter extends BaseSimpleSmartRecyclerAdapter<ShortVideo3Bean, RVBaseViewHolder> {
    /**
     * Handler for thumbnail taps in play mode. It is read at bind time, so rows bound before
     * setVideoPlayListener is called keep whatever value the field held then.
     */
    private OnClickEffectiveListener listener;

    private String sign;
    /**
     * The height is derived from the width at a 0.5625 (9/16) ratio. colorScheme is the highlight
     * colour for a praised count.
     */
    private int imageWidth, imageHeight, colorScheme;
    private Map<String, String> api_data;
    private boolean shortVideoList_isPlay;
    /**
     * Both flags come from this module's config in the constructor and are fixed for the adapter's
     * lifetime.
     */
    private final boolean listLowerLeftStyle, hideClickNum;

    public void setVideoPlayListener(OnClickEffectiveListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike onBindViewHolder, this checks the bounds and returns null for a negative or too-large
     * position instead of throwing.
     */
    public ShortVideo3Bean getItemBean(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public ModShortVideoStyle3Adapter(Context context, String sign, Map<String, String> api_data, boolean shortVideoList_isPlay) {
        super(context);
        this.sign = sign;
        this.api_data = api_data;
        this.shortVideoList_isPlay = shortVideoList_isPlay;
        imageWidth = Variable.WIDTH;
        // The cast truncates toward zero: a width of 1080 gives 607.5, which is stored as 607.
        imageHeight = (int) (imageWidth * 0.5625);
        // Falls back to "#FD5056" when the app config has no colorScheme attribute.
        colorScheme = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#FD5056");

        // Module-level settings are looked up by the same `sign` that later prefixes the play list
        // and share links.
        Map<String, String> moduleData = ConfigureUtils.getModuleData(sign);
        hideClickNum = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(moduleData, "attrs/hideClickNum", ""));
        listLowerLeftStyle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(moduleData, "attrs/listLowerLeftStyle", "0"));
    }

    @Override
    public RVBaseViewHolder getViewHolder(View parent) {
        return new RVBaseViewHolder(parent);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to its parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.short_video3_list_item_layout, viewGroup, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, int position, boolean isItem) {
        final ShortVideo3Bean newsBean = items.get(position);

        // Carries the row position, video URL and title. It is stored as a tag so the play
        // listener can tell which item was tapped from the view alone.
        ListVideoBean listVideoBean = new ListVideoBean();
        listVideoBean.setPosition(position);
        listVideoBean.setUrl(newsBean.getVideo());
        listVideoBean.setTitle(newsBean.getTitle());

        holder.retrieveView(R.id.short_video3_index_pic_iv).setTag(listVideoBean);

        holder.setTextView(R.id.short_video3_index_title_tv, newsBean.getTitle());

        holder.setImageView(R.id.short_video3_index_pic_iv, newsBean.getImgUrl(), imageWidth, imageHeight, ImageLoaderUtil.loading_400);

        // The container and the image are forced to the same computed size so the picture fills
        // the frame; each is null-checked in case the layout lacks it.
        ConstraintLayout picLayout = (ConstraintLayout) holder.retrieveView(R.id.short_video3_index_pic_layout);
        if (picLayout != null) {
            picLayout.getLayoutParams().width = imageWidth;
            picLayout.getLayoutParams().height = imageHeight;
        }

        if (holder.retrieveView(R.id.short_video3_index_pic_iv) != null) {
            holder.retrieveView(R.id.short_video3_index_pic_iv).getLayoutParams().width = imageWidth;
            holder.retrieveView(R.id.short_video3_index_pic_iv).getLayoutParams().height = imageHeight;
        }

        // Visibility is set in both branches because holders are recycled, and a row reused from a
        // video with a duration must hide the badge again.
        if (Util.isEmpty(newsBean.getDuration())) {
            holder.setVisibility(R.id.short_video3_time_tv, false);
        } else {
            holder.setVisibility(R.id.short_video3_time_tv, true);
            holder.setTextView(R.id.short_video3_time_tv, newsBean.getDuration());
            // The badge gets a 10dp-radius shape filled with translucent black.
            holder.retrieveView(R.id.short_video3_time_tv).setBackgroundDrawable(ShapeUtil.getDrawable(SizeUtils.dp2px(10), ColorUtil.getColor("#66000000")));
        }

        final SubscribeBean subscribeBean = newsBean.getSubscribeBean();
        // The publish time replaces the whole author area only when the lower-left style is on and
        // a timestamp exists. Otherwise the author or source is shown and the time view is hidden.
        if (listLowerLeftStyle && !TextUtils.isEmpty(newsBean.getPublish_time_stamp())) {
            holder.setVisibility(R.id.short_video3_harvest_avatar_civ, false);
            holder.setVisibility(R.id.short_video3_harvest_name_tv, false);
            holder.setVisibility(R.id.short_video3_harvest_source_tv, false);

            holder.setVisibility(R.id.short_video3_harvest_publish_time, true);
            // The timestamp string is converted to a long before formatting.
            holder.setTextView(R.id.short_video3_harvest_publish_time, Util.getTimeHasNowYear(ConvertUtils.toLong(newsBean.getPublish_time_stamp())));
        } else {
            // A subscriber is shown only if it has a non-empty name. A missing subscriber or an
            // empty name falls back to the plain source text.
            if (subscribeBean != null) {
                if (Util.isEmpty(subscribeBean.getName())) {
                    showSource(holder, newsBean);
                } else {
                    showSubscribe(holder, subscribeBean);
                }
            } else {
                showSource(holder, newsBean);
            }
            holder.setVisibility(R.id.short_video3_harvest_publish_time, false);
        }

        // The counts go through ShortVideo3Util.getText for display, while the praise handler
        // below writes the raw incremented number.
        holder.setVisibility(R.id.short_video3_click_layout, !hideClickNum);
        holder.setTextView(R.id.short_video3_click_num_tv, ShortVideo3Util.getText(newsBean.getClick_num()));
        holder.setTextView(R.id.short_video3_praise_num_tv, ShortVideo3Util.getText(newsBean.getPraise_num()));

        // Reapplies both the colour and the icon each bind, so recycled rows do not keep another
        // item's praised state.
        if (newsBean.isPraise()) {
            holder.setTexColor(R.id.short_video3_praise_num_tv, colorScheme);
            holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praised_icon);
        } else {
            holder.setTexColor(R.id.short_video3_praise_num_tv, 0xFF999999);
            holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praise_icon);
        }

        //分享
        holder.retrieveView(R.id.short_video3_share_more_iv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Bundle bundle = new Bundle();

                // A generated share link is used only when a share URL prefix is configured. If
                // the link is still empty, the item's content_url is shared instead.
                String url = "";
                if (!TextUtils.isEmpty(ShareVariable.share_url_prefix))
                    url = ShareUtils.getShareLink(newsBean.getModule_id(), newsBean.getId(),
                            newsBean.getInfoId(), newsBean.getInfoType());
                bundle.putString("content_url", Util.isEmpty(url) ? newsBean.getContent_url() : url);

                // The share text is the brief, or the title when the brief is empty.
                String intro = "";
                if (!Util.isEmpty(newsBean.getBrief())) {
                    intro = newsBean.getBrief();
                } else {
                    intro = newsBean.getTitle();
                }
                // Subscriber items get the global brief prefix on the content and the title
                // postfix on the title; other items share the plain title and intro.
                if (subscribeBean != null && !Util.isEmpty(subscribeBean.getName())) {
                    bundle.putString("content", Variable.briefPrefix + ShareUtils.getShareContent(intro));
                    bundle.putString("title", newsBean.getTitle() + Variable.titlePostfix);
                } else {
                    bundle.putString("title", newsBean.getTitle());
                    bundle.putString("content", intro);
                }
                // The shared picture URL requests a 640x480 dip rendition of the thumbnail.
                bundle.putString("pic_url", Util.getImageUrlByWidthHeight(newsBean.getImgUrl(), Util.toDip(640), Util.toDip(480)));
                bundle.putString("id", newsBean.getId());
                bundle.putBoolean("showCopyLink", true);
                bundle.putSerializable("CloudStatisticsbean", getCloudStatisticsShareBean(newsBean));

                Go2Util.goShareActivity(mContext, sign, bundle, null);
            }
        });

        //点赞
        holder.retrieveView(R.id.short_video3_praise_layout).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Praise only goes one way: a second tap on a praised item does nothing. If the
                // count parses, "12" becomes "13" and is recoloured. If parsing throws, the count
                // text stays as it was, but the item is still marked praised, the icon changes and
                // the local praise is recorded.
                if (!newsBean.isPraise()) {
                    newsBean.setPraise(true);
                    try {
                        int praise_num = Integer.parseInt(newsBean.getPraise_num());
                        newsBean.setPraise_num(String.valueOf(praise_num + 1));
                        holder.setTextView(R.id.short_video3_praise_num_tv, newsBean.getPraise_num());
                        holder.setTexColor(R.id.short_video3_praise_num_tv, colorScheme);
                    } catch (Exception e) {
                    }
                    holder.setImageResource(R.id.short_video3_praise_num_iv, R.drawable.short_video_praised_icon);
                    // Builds the statistics bean after the increment, so it carries the new
                    // praise_num when parsing succeeded.
                    CommomLocalPraiseUtil.onPraiseAction(mContext, Util.getFinalDb(), getCloudStatisticsShareBean(newsBean));
                }
            }
        });

        //播放
        if (shortVideoList_isPlay) {
            // Marks the clip as vertical only when its info type is exactly "svideo".
            listVideoBean.setIsVertical(TextUtils.equals("svideo", newsBean.getInfoType()));
            // Replaces the earlier image tag with the container tag for the play listener. The
            // info area below still opens the detail page, so the thumbnail plays and the text
            // navigates.
            picLayout.setTag(listVideoBean);
            picLayout.setOnClickListener(listener);
            holder.retrieveView(R.id.short_video3_info_layout).setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    goDetail(newsBean);
                }
            });
        } else {
            // Without play mode, a tap anywhere on the row opens the detail page.
            holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    goDetail(newsBean);
                }
            });
        }
    }

    /**
     * Shows only the source text, hiding the avatar and name, and hides the source too when it is
     * empty.
     */
    private void showSource(RVBaseViewHolder holder, ShortVideo3Bean bean) {
        holder.setVisibility(R.id.short_video3_harvest_avatar_civ, false);
        holder.setVisibility(R.id.short_video3_harvest_name_tv, false);
        if (Util.isEmpty(bean.getSource())) {
            holder.setVisibility(R.id.short_video3_harvest_source_tv, false);
        } else {
            holder.setVisibility(R.id.short_video3_harvest_source_tv, true);
            holder.setTextView(R.id.short_video3_harvest_source_tv, bean.getSource());
        }
    }

    /**
     * Shows a 34dp avatar and the name with the source hidden. Taps on either open the subscriber
     * page.
     */
    private void showSubscribe(RVBaseViewHolder holder, final SubscribeBean subscribeBean) {
        holder.setVisibility(R.id.short_video3_harvest_avatar_civ, true);
        holder.setVisibility(R.id.short_video3_harvest_name_tv, true);
        holder.setVisibility(R.id.short_video3_harvest_source_tv, false);

        holder.setImageView(R.id.short_video3_harvest_avatar_civ, subscribeBean.getIndexpic(),
                SizeUtils.dp2px(34), SizeUtils.dp2px(34), ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.short_video3_harvest_name_tv, subscribeBean.getName());

        holder.retrieveView(R.id.short_video3_harvest_avatar_civ).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                goSubscribe(subscribeBean);
            }
        });
        holder.retrieveView(R.id.short_video3_harvest_name_tv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                goSubscribe(subscribeBean);
            }
        });
    }

    /**
     * Navigates to a "harvest" link whose only parameter is the subscriber's site id.
     */
    private void goSubscribe(SubscribeBean bean) {
        if (bean == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", bean.getSite_id());
        Go2Util.goTo(mContext, Go2Util.join("harvest", "", hashMap), null, null, null);
    }

    /**
     * Builds the play list link from id, from and channelTag, and stamps the bean with that link,
     * a "shortVideo" css id, the current user id and the current time in milliseconds. The bean is
     * stored as JSON under its id before navigation, so the stored record reflects this visit.
     */
    private void goDetail(ShortVideo3Bean bean) {
        Map<String, String> param = new HashMap<>();
        param.put("id", bean.getId());
        param.put("from", bean.getFrom());
        param.put("channelTag", bean.getChannelTag());

        bean.setSpecial_outlink(Go2Util.join(sign, "ModShortVideoStyle3PlayList", param));
        bean.setCssid("shortVideo");
        bean.setUser_id(Variable.SETTING_USER_ID);
        bean.setWatch_time(System.currentTimeMillis() + "");
        ExtendDBUtil.update(JsonUtil.getJsonString(bean), bean.getId());
        // The bean's outlink is passed alongside the play list link for Go2Util to choose between.
        Go2Util.goTo(mContext, Go2Util.join(sign, "ModShortVideoStyle3PlayList", param), bean.getOutlink(), "", null);

        // News feed click tracking is sent only for items that came with a channel tag.
        if (!TextUtils.isEmpty(bean.getChannelTag())) {
            HogeNewsFeedUtil.trackNewsClick(bean.getId(), bean.getChannelTag(), bean.getInfoType());
        }
        statisticsClick(bean);
    }

    /**
     * Sends a click event only for items that have an outlink. It is protected so a subclass can
     * replace the reporting.
     */
    protected void statisticsClick(ShortVideo3Bean bean) {
        //云启统计
        if (!TextUtils.isEmpty(bean.getOutlink())) {
            CloudStatisticsUtil.sendContent(mContext,
                    getCloudStatisticsShareBean(bean), String.valueOf(CloudEvent.click));
        }
    }

    /**
     * Copies the item's identifying fields into a statistics bean, turning every empty value into
     * "". If any getter throws, the exception is logged and the partly filled bean is still
     * returned.
     */
    private CloudStatisticsShareBean getCloudStatisticsShareBean(ShortVideo3Bean bean) {
        CloudStatisticsShareBean cloudStatisticsShareBean = new CloudStatisticsShareBean();
        try {
            cloudStatisticsShareBean.setId(Util.isEmpty(bean.getId()) ? "" : bean.getId());
            cloudStatisticsShareBean.setSite_id(Util.isEmpty(bean.getSite_id()) ? "" : bean.getSite_id());
            // Items whose `from` is "youliao" report their infoId as the content id; every other
            // item reports its own id.
            if (TextUtils.equals("youliao", bean.getFrom())) {
                cloudStatisticsShareBean.setContent_id(Util.isEmpty(bean.getInfoId()) ? "" : bean.getInfoId());
            } else {
                cloudStatisticsShareBean.setContent_id(Util.isEmpty(bean.getId()) ? "" : bean.getId());
            }
            cloudStatisticsShareBean.setContent_fromid(Util.isEmpty(bean.getContent_fromid()) ? "" : bean.getContent_fromid());
            cloudStatisticsShareBean.setTitle(Util.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            cloudStatisticsShareBean.setColumn_id(Util.isEmpty(bean.getColumn_id()) ? "" : bean.getColumn_id());
            cloudStatisticsShareBean.setColumn_name(Util.isEmpty(bean.getColumn_name()) ? "" : bean.getColumn_name());
            cloudStatisticsShareBean.setBundle_id(Util.isEmpty(bean.getBundle_id()) ? "" : bean.getBundle_id());
            cloudStatisticsShareBean.setContent_type(String.valueOf(CloudContentType.content));
            cloudStatisticsShareBean.setModule_id(Util.isEmpty(bean.getModule_id()) ? "" : bean.getModule_id());
            cloudStatisticsShareBean.setPraise_num(Util.isEmpty(bean.getPraise_num()) ? "" : bean.getPraise_num());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloudStatisticsShareBean;

    }

}
