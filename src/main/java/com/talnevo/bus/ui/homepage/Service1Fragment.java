package com.talnevo.bus.ui.homepage;

import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.databinding.ServiceCusmineFragmentBinding;

/**
 * 服务页：定制线路
 */
public class Service1Fragment extends BaseFragment {
    private ServiceCusmineFragmentBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.service_cusmine_fragment;
    }

    @Override
    public void configView() {
        binding = ServiceCusmineFragmentBinding.bind(getView());
        binding.headTitle.setText("定制公交");
    }

    @Override
    public void requestData() {
    }
}
