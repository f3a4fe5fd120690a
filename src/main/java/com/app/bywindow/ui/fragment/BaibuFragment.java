/*
 * Base fragment that supplies shared plumbing for its subclasses. It parses ResponseBean replies
 * that arrive through handleMessage; when a reply is not a success it toasts the server message or
 * a fixed failure text and returns null. It owns one loading dialog, which showLoading creates and
 * dismissLoading closes after dismissTime milliseconds. Because handleMessage here calls
 * dismissLoading before delegating, any subclass that routes replies through super.handleMessage
 * closes the loading dialog on every reply. initData also builds the dengji_dialog, whose two
 * buttons are handled by this class's onClick, so subclasses that override onClick need to call
 * super to keep them working.
 */
package com.app.bywindow.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bywindow.R;
import com.app.bywindow.bean.BaseBean;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.DataParseUtil;
import com.app.bywindow.ui.activity.me.GradeActivity;
import com.app.bywindow.util.view.ToastMaker;
import com.app.library.ui.fragment.BaseFragment;
import com.app.library.util.view.DialogMaker;
import com.app.library.util.view.DialogUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public abstract class BaibuFragment extends BaseFragment implements
        View.OnClickListener,
        DialogInterface.OnCancelListener,
        DialogMaker.DialogCallBack {

    protected int page = 1;
    protected int pageSize = 16;
    /**
     * Delay in milliseconds passed to postDelayed in dismissLoading; at 0 the dismiss still runs
     * on a later turn of the message loop, not immediately.
     */
    protected int dismissTime = 0;
    private Dialog loadingDialog;
    private TextView tipView;
    private boolean isLoginOut = false;
    protected Dialog dialog;


    /**
     * 查找控件
     *
     * @param id controlId
     * @param <T>
     * @return
     */
    protected <T extends View> T findViewById(int id) {
        // The cast below is unchecked because of type erasure, so a view of the wrong type fails
        // with ClassCastException where the caller assigns the result, not here.
        View view = mView.findViewById(id);
        if (view == null) {
            return null;
        }
        return (T) view;
    }

    @Override
    protected void initData() {
        super.initData();

        // Built once per initData; update_tv and img_close route to onClick, which dismisses this
        // dialog and, for update_tv, also opens GradeActivity.
        View dengJi = LayoutInflater.from(getActivity()).inflate(R.layout.dengji_dialog, null, false);
        dialog = DialogUtil.dialog(getActivity(), dengJi);
        dengJi.findViewById(R.id.update_tv).setOnClickListener(this);
        dengJi.findViewById(R.id.img_close).setOnClickListener(this);
    }

    /**
     * 请求后台数据解析，返回类型为bean
     *
     * @param msg
     * @param tClass
     * @param <T>
     * @return
     */
    protected <T extends BaseBean> T commenDataParse(Message msg, Class<T> tClass) {
        // Returns null on every failure path: a status other than 2 toasts the server's msg, and a
        // missing or non-ResponseBean payload toasts the fixed retry text.
        T t = null;
        if (msg.obj != null && msg.obj instanceof ResponseBean) {
            ResponseBean responseBean = (ResponseBean) msg.obj;
            if (responseBean.status == 2) {
                t = DataParseUtil.getInstance().parseInfoObject(responseBean.info, tClass);
            } else {
                showShortToast(responseBean.msg);
            }
        } else {
            showShortToast("数据获取失败，请稍后重试");
        }
        return t;
    }

    /**
     * 请求后台数据解析，返回类型为list<bean>
     *
     * @param msg
     * @param typeToken
     * @return
     */
    protected <T> T commenDataParse(Message msg, TypeToken<T> typeToken) {
        // Same flow as the Class overload, but info is parsed as the generic type carried by
        // typeToken, so lists keep their element type.
        T list = null;
        if (msg.obj != null && msg.obj instanceof ResponseBean) {
            ResponseBean responseBean = (ResponseBean) msg.obj;
            if (responseBean.status == 2) {
                list = DataParseUtil.getInstance().parseInfoList(responseBean.info, typeToken);
            } else {
                showShortToast(responseBean.msg);
            }
        } else {
            showShortToast("数据获取失败，请稍后重试");
        }
        return list;
    }

    /**
     * 请求后台数据解析，返回类型为list<bean>
     *
     * @param msg
     * @param typeToken
     * @param show 失败时是否提示后台返回的信息
     * @return
     */
    protected <T> T commenDataParse(Message msg, TypeToken<T> typeToken, boolean show) {
        T list = null;
        if (msg.obj != null && msg.obj instanceof ResponseBean) {
            ResponseBean responseBean = (ResponseBean) msg.obj;
            if (responseBean.status == 2) {
                list = DataParseUtil.getInstance().parseInfoList(responseBean.info, typeToken);
            } else {
                // show only silences the server message; the fixed text for a missing payload is
                // toasted regardless of it.
                if (show) {
                    showShortToast(responseBean.msg);
                }
            }
        } else {
            showShortToast("数据获取失败，请稍后重试");
        }
        return list;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissing first means every reply, success or failure, closes the loading dialog before
        // BaseFragment's handling runs.
        dismissLoading();
        return super.handleMessage(msg);
    }

    /**
     * 设置点击事件监听
     */
    protected void setOnClickListener(int resid) {
        mView.findViewById(resid).setOnClickListener(this);
    }

    /**
     * 检查网络，无网络时显示提示
     *
     * @return
     */
    protected boolean isNetworkOk() {
        if (!isConnected) {
            showShortToast(R.string.error_internet);
            return false;
        }
        return true;
    }

    /**
     * show加载框
     */
    protected void showLoading() {
        if (getActivity() != null) {
            // Each call replaces the reference, so dismissLoading only reaches the most recently
            // shown dialog; a detached fragment shows nothing.
            loadingDialog = null;
            loadingDialog = DialogMaker.showCommenWaitDialog(getActivity(), null, null, true, null);
            loadingDialog.show();
        }
    }

    /**
     * show加载框，可设置是否可取消
     */
    protected void showLoading(boolean isCanceled) {
        loadingDialog = null;
        loadingDialog = DialogMaker.showCommenWaitDialog(getActivity(), null, null, isCanceled, null);
        // Registering this fragment lets a user cancel reach onCancel, which subclasses can
        // override to react to it.
        loadingDialog.setOnCancelListener(this);
        loadingDialog.show();
    }

    /**
     * 延时关闭dialog
     */
    protected void dismissLoading() {
        if (getActivity() != null && loadingDialog != null) {
            // new Handler() binds to the calling thread's looper, so this must be called from a
            // thread that has one, normally the main thread; the dismiss reads loadingDialog when
            // it runs, not when it is posted.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                }
            }, dismissTime);

        }
    }

    /**
     * show tost 文字
     *
     * @param msg
     */
    protected void showShortToast(String msg) {
        ToastMaker.showCustomTranslucentToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * show tost 资源ID
     *
     * @param msgId
     */
    protected void showShortToast(int msgId) {
        String msg = getResources().getString(msgId);
        ToastMaker.showCustomTranslucentToast(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义居中dialog
     *
     * @param resId dialog布局
     * @return dialog
     */
    protected Dialog showCustomDialog(@LayoutRes int resId) {
        Dialog dialog = null;
        if (getActivity() != null) {
            View cView = LayoutInflater.from(getActivity()).inflate(resId, null, false);
            // Width share 0.7 is the default; null is returned when the fragment has no activity,
            // so callers must check before calling show.
            dialog = DialogUtil.dialog(getActivity(), cView, 0.7f);
        }
        return dialog;
    }

    /**
     * 自定义居中dialog
     *
     * @param cView dialog布局
     * @return dialog
     */
    protected Dialog showCustomDialog(View cView) {
        Dialog dialog = null;
        if (getActivity() != null) {
            dialog = DialogUtil.dialog(getActivity(), cView, 0.7f);
        }
        return dialog;
    }

    /**
     * 自定义居中dialog
     *
     * @param resId dialog布局
     * @return dialog
     */
    protected Dialog showCustomDialog(@LayoutRes int resId, float widthShare) {
        View cView = LayoutInflater.from(getActivity()).inflate(resId, null, false);
        // Passes the caller's widthShare to DialogUtil.dialog in place of the fixed 0.7 used by
        // the other overloads.
        return DialogUtil.dialog(getActivity(), cView, widthShare);
    }

    protected void showEmptyTextView(String str) {
    }

    protected void removeEmptyTextView() {
        LinearLayout parentLayout = findViewById(R.id.errorparent_layout);
        parentLayout.removeViewInLayout(tipView);
    }

    /**
     * 确定dialog，通过点击按钮关闭
     *
     * @param msg
     * @param tag
     */
    protected void showConfirmDialog(String msg, Object tag) {
        // Shows one button labelled with dialog_title_confirm; this fragment is passed as the
        // DialogCallBack and tag is handed to DialogMaker along with it.
        DialogMaker.showCommonAlertDialog
                (getActivity(), null, msg,
                        new String[]{getResources().getString(R.string.dialog_title_confirm)},
                        this, false, true, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        // Handles the two buttons of the dengji_dialog built in initData; other ids fall through
        // untouched for subclasses.
        switch (v.getId()){
            case R.id.img_close:
                dialog.dismiss();
                break;
            case R.id.update_tv:
                dialog.dismiss();
                readyGo(GradeActivity.class);
                break;
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {

    }

    @Override
    public void onCancelDialog(Dialog dialog, Object tag) {

    }
}
