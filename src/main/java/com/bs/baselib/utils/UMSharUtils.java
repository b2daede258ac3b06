/*
 * initUMShar builds the share listener for an activity. umShar later opens the share board with a
 * link, title and description and passes that listener in. initUMShar has to run first, or the
 * board gets a null callback.
 */
package com.bs.baselib.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens the Umeng share board for a web link and toasts the outcome.
 */
public class UMSharUtils {
    private UMShareListener listener;

    public void initUMShar(final Activity activity) {
        listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Only errors whose message contains "2008" get a toast; any other error is
                // silent.
                if (t.getMessage() != null && t.getMessage().contains("2008")) {
                    // Unlike the other toasts, this one uses the application context.
                    Toast.makeText(activity.getApplicationContext(), "应用未安装", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
            }
        };
    }

    public void umShar(Activity activity, String description, String url, String title) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // The board reports its outcome to listener.
        new ShareAction(activity).withMedia(web).setCallback(listener).open();
    }
}
