// Stands in for RongCloud IMKit's ConversationListFragment: an empty fragment (there are no conversations).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class ConversationListFragment extends Fragment {

    // The uri picks which conversation types to list; there are none to list.
    public void setUri(Uri uri) {
    }
}
