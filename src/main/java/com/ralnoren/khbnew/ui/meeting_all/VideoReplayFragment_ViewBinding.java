/*
 * Generated ButterKnife binder for VideoReplayFragment: it looks up the list and refresh views by
 * id and assigns them to the fragment's fields.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class VideoReplayFragment_ViewBinding implements Unbinder {
  private VideoReplayFragment target;

  public VideoReplayFragment_ViewBinding(VideoReplayFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the field's name in the message.
    target.mListConf = Utils.findRequiredViewAsType(source, R.id.list_conf, "field 'mListConf'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoReplayFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListConf = null;
    target.mRefreshLayout = null;
  }
}
