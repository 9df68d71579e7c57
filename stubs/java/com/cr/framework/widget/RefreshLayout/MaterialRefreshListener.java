// Stand-in for MaterialRefreshListener of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.widget.RefreshLayout;

public abstract class MaterialRefreshListener {

    /** Called when the user pulls the layout down far enough; end it with MaterialRefreshLayout.onComplete(). */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
