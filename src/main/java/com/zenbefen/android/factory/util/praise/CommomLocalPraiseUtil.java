/*
 * Records a praise: the bean is saved as JSON in the CommomLocalPraiseUtil table under its id,
 * replacing any earlier entry, and then sent to statistics with the event name "praise".
 */
package com.zenbefen.android.factory.util.praise;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;

public class CommomLocalPraiseUtil {
    public static void onPraiseAction(Context context, SQLiteDatabase db, CloudStatisticsShareBean bean) {
        Util.save(db, CommomLocalPraiseUtil.class, JsonUtil.getJsonString(bean), bean.getId());
        CloudStatisticsUtil.sendContent(context, bean, String.valueOf(CloudEvent.praise));
    }
}
