package com.talnevo.bus.ui.homepage;

import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.databinding.MineFragmentBinding;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    private MineFragmentBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void configView() {
        binding = MineFragmentBinding.bind(getView());
    }

    @Override
    public void requestData() {
    }
}
