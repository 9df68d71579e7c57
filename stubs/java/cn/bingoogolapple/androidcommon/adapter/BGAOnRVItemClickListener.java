// Stand-in for BGAOnRVItemClickListener of the BGA adapter library (cn.bingoogolapple:bga-adapter): a small replacement written from the app's callers.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {

    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
