/*
 * Wraps every subclass layout in head_activity. setContentView inflates the subclass's layout into
 * head_container, looks up the header and state views once, and wires back to finish and the retry
 * button to requestData. The header setters and the show methods must run only after
 * setContentView, since every view field is null before it. Exactly one of content, progress,
 * empty and error is visible at a time.
 */
package com.talnevo.bus.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevo.bus.R;

/**
 * A screen under a header bar (back on the left, title, a label or an image on the right), whose
 * content can be swapped for a progress, empty or error view. The error view's btnRetry requests
 * the data again.
 */
public abstract class HeadActivity extends BaseActivity {
    private TextView headTitle;
    private TextView headRightText;
    private ImageView headRightImage;
    private View contentView;
    private View progressView;
    private View emptyView;
    private View errorView;
    private TextView errorText;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.head_activity);
        FrameLayout container = findViewById(R.id.head_container);
        // Inflated against the container so its layout params suit a FrameLayout, but not attached
        // yet; addView at index 0 places it before any children the container already has, so the
        // FrameLayout draws it beneath them.
        contentView = getLayoutInflater().inflate(layoutResID, container, false);
        container.addView(contentView, 0);
        headTitle = findViewById(R.id.head_title);
        headRightText = findViewById(R.id.head_right_text);
        headRightImage = findViewById(R.id.head_right_image);
        progressView = findViewById(R.id.head_progress);
        emptyView = findViewById(R.id.head_empty);
        errorView = findViewById(R.id.head_error);
        errorText = findViewById(R.id.head_error_text);
        // Default back behaviour; a subclass may replace it later through setLeftOnClickListener.
        setLeftOnClickListener(v -> finish());
        findViewById(R.id.btnRetry).setOnClickListener(v -> requestData());
    }

    public void setTitle(String title) {
        headTitle.setText(title);
    }

    public void setRightLabel(String label) {
        headRightText.setText(label);
        headRightText.setVisibility(View.VISIBLE);
    }

    public void setRightImage(int resId) {
        headRightImage.setImageResource(resId);
        headRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * One listener serves both right-hand views, whichever of them was made visible.
     */
    public void setRightOnClickListener(View.OnClickListener listener) {
        headRightText.setOnClickListener(listener);
        headRightImage.setOnClickListener(listener);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.head_left).setOnClickListener(listener);
    }

    /**
     * Shows the given view and sets the other three to GONE so they take no space; a view that is
     * none of the four would leave all four hidden.
     */
    private void show(View view) {
        contentView.setVisibility(view == contentView ? View.VISIBLE : View.GONE);
        progressView.setVisibility(view == progressView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(view == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(view == errorView ? View.VISIBLE : View.GONE);
    }

    public void showContentView() {
        show(contentView);
    }

    public void showProgressView() {
        show(progressView);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showErrorView() {
        showErrorView("加载失败");
    }

    public void showErrorView(String message) {
        errorText.setText(message);
        show(errorView);
    }
}
