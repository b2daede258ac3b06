/*
 * Screen that hosts the RongCloud conversation list under a back-arrow toolbar titled for customer
 * service. initView sets the toolbar, then attaches a ConversationListFragment to the
 * conversationlist container only when one is not already there. The fragment is configured
 * through a URI that shows each listed conversation type as separate entries rather than grouped.
 */
package com.taltetro.zhendehuan.im;

import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.taltetro.zhendehuan.R;
import com.github.mzule.activityrouter.annotation.Router;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

@Router("ConversationListAct")
public class ConversationListAct extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;

    @Override
    public void initView() {
        title.setText("联系客服");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        //设置点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment manager restores fragments after a configuration change, so checking first
        // avoids stacking a second list fragment into the same container.
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        if (fragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            // The URI path and query tell the fragment what to list. Each of the four types is set
            // to "false", so private, group, push-service and customer-service conversations each
            // appear as their own rows instead of one aggregated entry.
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PUSH_SERVICE.getName(), "false")//推送服务会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")//客服会话是否聚合显示
                    .build();

            // The URI has to be set before the transaction commits, because the fragment reads it
            // when it builds its list.
            listFragment.setUri(uri);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.conversationlist, listFragment);
            transaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
