// Stand-in for BGAOnItemChildLongClickListener of the BGA adapter library (cn.bingoogolapple:bga-adapter): a small replacement written from the app's callers.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildLongClickListener {

    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
