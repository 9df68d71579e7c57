/*
 * Permission rationale dialog for the PermissionX library. It shows the message followed by the
 * requested permissions and hands its two buttons and the permission list back to the library
 * through the overridden getters.
 */
package com.talnevo.bus.ui.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.talnevo.bus.R;

import java.util.List;

/**
 * 权限说明弹框：去设置 / 取消
 */
public class CustomDialogFragment extends RationaleDialogFragment {
    private String message;
    private List<String> permissions;
    private View positive;
    private View negative;

    public CustomDialogFragment() {
    }

    public CustomDialogFragment(String message, List<String> permissions) {
        this.message = message;
        this.permissions = permissions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_fragment, container, false);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message + "\n" + String.join("\n", permissions));
        // The button fields are set only here, so getPositiveButton and getNegativeButton return
        // null until the view has been created.
        positive = view.findViewById(R.id.dialog_positive);
        negative = view.findViewById(R.id.dialog_negative);
        return view;
    }

    @Override
    public View getPositiveButton() {
        return positive;
    }

    @Override
    public View getNegativeButton() {
        return negative;
    }

    @Override
    public List<String> getPermissionsToRequest() {
        // Returns the same list that was passed to the constructor and shown in the message.
        return permissions;
    }
}
