/*
 * Shows one message in a dialog whose only button dismisses it. The view binding is inflated in
 * the constructor, so setContent can change the text both before and after the dialog is shown.
 */
package com.talnevo.bus.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.talnevo.bus.databinding.LayoutDialogNewsBinding;

/**
 * 消息通知弹框：显示消息内容，点确定关闭
 */
public class NewsDialog extends Dialog {
    private final LayoutDialogNewsBinding binding;

    public NewsDialog(Context context, String content) {
        super(context);
        binding = LayoutDialogNewsBinding.inflate(getLayoutInflater());
        setContent(content);
        binding.commit.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root inflated in the constructor is attached only here, when the dialog is created,
        // so text set earlier is already in place.
        setContentView(binding.getRoot());
    }

    public void setContent(String content) {
        binding.tvContent.setText(content);
    }
}
