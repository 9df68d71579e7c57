/*
 * Shows the transfer tab as a title and three entries. Two entries open the line screen through
 * LaunchUtils.launchLine and differ only in its boolean argument; the third opens station query.
 */
package com.talnevo.bus.ui.homepage;

import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.databinding.TransferFragmentBinding;
import com.talnevo.bus.utils.LaunchUtils;

/**
 * 换乘页：站点换乘、路径规划、站点查询
 */
public class TransferFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.transfer_fragment;
    }

    @Override
    public void configView() {
        // Binds to the fragment's inflated root, which getView() returns only once the layout from
        // getLayoutId exists, so configView must run after that.
        TransferFragmentBinding binding = TransferFragmentBinding.bind(getView());
        binding.headTitle.setText("换乘");
        // Trip query passes false and navigation on the next line passes true; that flag is the
        // only difference between the two entries.
        binding.tvQueryTrip.setOnClickListener(v -> LaunchUtils.launchLine(getActivity(), false));
        binding.tvQueryNavi.setOnClickListener(v -> LaunchUtils.launchLine(getActivity(), true));
        binding.tvQueryStation.setOnClickListener(v -> LaunchUtils.launchStation(getActivity()));
    }

    @Override
    public void requestData() {
    }
}
