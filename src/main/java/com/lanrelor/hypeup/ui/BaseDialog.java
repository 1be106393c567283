/*
 * Base for full-screen dialogs that look up views, drawables, dimensions and strings by resource
 * name through RViewHelper. The constructor applies the named style, hides the status bar and
 * records the dialog id in a static field that all instances share. setContentView(View) locates
 * the optional loading overlay and its message view, and the loading methods do nothing until
 * these have been found. onCreate turns off cancel on outside touch, and makes Back close the
 * dialog and also finish the host activity.
 */
package com.lanrelor.hypeup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanrelor.hypeup.core.helper.RViewHelper;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.NetUtil;
import com.lanrelor.hypeup.util.ToastUtil;

public class BaseDialog extends Dialog {

    private TextView mTvLoadingMsg;
    /**
     * Static, so it holds the id of the most recently constructed dialog, shared across every
     * instance rather than kept per dialog.
     */
    protected static int currentDialog;
    protected Activity mActivity;
    protected RelativeLayout mRLLoading;
    protected ImageView mIvClose;
    protected ImageView mIvBack;

    public BaseDialog(@NonNull Activity activity, int id) {
        super(activity,
                RViewHelper.getStyleIdByName("rn_style_custom_dialog"));
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        mActivity = activity;
        setCurrentDialog(id);
    }

    /**
     * Called only from setContentView(View). A layout set by resource id leaves both fields null,
     * and so does a layout that lacks these names.
     */
    private void initBaseView() {
        mRLLoading = findViewByName("rn_loading_rl_layout");
        mTvLoadingMsg = findViewByName("rn_loading_tv_message");
    }

    @Keep
    public static void setCurrentDialog(int currentDialog) {
        BaseDialog.currentDialog = currentDialog;
    }

    public void changePwdVisible(ImageView iv, EditText et) {
        // The tag holds the current visibility as a Boolean, and an untagged icon counts as
        // hidden. On the first call the tag is null, so the text is shown, the open-eye icon is
        // set and the tag becomes true.
        boolean pwdVisible = iv.getTag() != null && (boolean) iv.getTag();
        if (pwdVisible) {
            iv.setImageResource(RViewHelper.getDrawableIdByName("rn_ico_eye_close"));
            et.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            iv.setImageResource(RViewHelper.getDrawableIdByName("rn_ico_eye_open"));
            et.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        iv.setTag(!pwdVisible);
        Editable editable = et.getText();
        // Changing the input type can move the cursor, so the cursor is put back at the end of the
        // text.
        Selection.setSelection(editable, editable.length());
    }

    public boolean checkNetworkConnect() {
        boolean isNetworkConnect = NetUtil.isNetworkConnected(mActivity);
        if (!isNetworkConnect) {
            showShortToast(RViewHelper.getStringIdByName("rn_result_tips_network_error"));
        }
        return isNetworkConnect;
    }

    public void closeDialog() {
        // The keyboard is hidden only when focus is in a text view.
        if (getCurrentFocus() instanceof TextView) {
            CommonUtil.hideKeyboardManual(mActivity);
        }
        dismiss();
    }

    public int findDimensionByName(String name) {
        // getDimension returns pixels as a float, and the cast truncates it, so 10.7 becomes 10.
        return (int) getContext().getResources().getDimension(RViewHelper.getDimenIdByName(name));
    }

    public Drawable findDrawableByName(String name) {
        return getContext().getResources().getDrawable(RViewHelper.getDrawableIdByName(name));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByName(String name) {
        return (T) findViewById(RViewHelper.getViewIdByName(name));
    }

    public void hideKeyboard() {
        CommonUtil.hideKeyboardManual(mActivity);
    }

    public void hideLoadingView() {
        if (mRLLoading == null)
            return;
        // Hiding happens 300 ms later. A showLoadingView call inside that window is undone when
        // this runnable fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRLLoading.setVisibility(View.GONE);
            }
        }, 300);
    }

    public void initKeyBackListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP handles each press once. Returning true consumes the
                // event, so the default cancel does not also run.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    closeDialog();
                    mActivity.finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        initKeyBackListener();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        initBaseView();
    }

    @Override
    public void show() {
        super.show();

    }

    public void showLoadingView() {
        if (mRLLoading == null) {
            return;
        }
        mRLLoading.setVisibility(View.VISIBLE);
    }

    public void showShortToast(int resId) {
        showShortToast(mActivity.getResources().getString(resId));
    }

    public void showShortToast(String text) {
        ToastUtil.showShortToast(mActivity, text);
    }

    public void showLoadingView(int stringId) {
        // Unlike showLoadingView(), this also sets the message. It does nothing if the message
        // view is missing, even when the overlay exists.
        if (mRLLoading == null || mTvLoadingMsg == null) {
            return;
        }

        if (mRLLoading.getVisibility() != View.VISIBLE) {
            mRLLoading.setVisibility(View.VISIBLE);
        }

        mTvLoadingMsg.setText(stringId);
    }
}
