/*
 * Base for the app's fragments. It inflates the layout from onSetLayoutId once, then runs the
 * subclass hooks afterSetLayoutId, initView, bindEvent and loadData in that fixed order, so views
 * found in initView are ready when bindEvent wires listeners. It registers the fragment with the
 * default EventBus in onCreate and unregisters it in onDestroy. It also gives subclasses shared
 * helpers for toasts, one reusable progress dialog and one reusable load-error view whose retry is
 * forwarded to an optional OnReLoadDataListener.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.ToastDialog;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.view_controller.LoadDataErrorView;

import org.simple.eventbus.EventBus;

/**
 * @Description：所有碎片的基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Cached inflated root, kept across onCreateView calls so the layout and the init hooks are
     * built only once per fragment instance.
     */
    public View mContentView = null;
    /**
     * Filled in onCreate by casting the host activity; a host that is not a BaseActivity makes
     * that cast throw ClassCastException.
     */
    public BaseActivity mContext;     // 上下文
    private LoadDataErrorView loadDataErrorView;
    private OnReLoadDataListener onReLoadDataListener; // 重新加载数据
    /**
     * Created on the first showProgressDialog call and reused for later messages.
     */
    private ToastDialog toastDialog;

    public abstract int onSetLayoutId();


    /**
     * Runs only from onCreateView, right after inflation, so every hook can read mContentView.
     */
    public void init() {
        afterSetLayoutId();
        initView();
        bindEvent();
        loadData();
    }

    public abstract void afterSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void loadData();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached by onCreate, so getActivity returns the host here.
        mContext = getBaseActivity();
        // 注册eventbus
        EventBus.getDefault().register(this);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate so the bus stops delivering events to a
        // destroyed fragment.
        super.onDestroy();
        // 取消注册eventbus
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 如果mContentView为空，就去加载布局，如果不为空，就不用再去加载布局
        if (mContentView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            mContentView = inflater.inflate(onSetLayoutId(), container, false);
            init();
        }
        return mContentView;
    }


    /**
     * 短Toast
     */

    public void toast(String text) {
        // No toast is shown while the fragment is detached, since there is no context to show it
        // with.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toast提示
     */

    public void toast(String msg, int style) {
        ToastUtils.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void dialog(String title) {
    }

    public void dialog(String status, String message) {
    }

    public void dialog(String title, String cancel, String sure) {
    }

    // 显示进度条

    public void showProgressDialog(String msg) {
        // Skips showing when detached or when the host is finishing, where showing a dialog could
        // fail.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (toastDialog == null) {
                toastDialog = new ToastDialog.Builder(getActivity())
                        .setCancelable(false)
                        .create();
            }
            // The message and icon are set on every call, even when the dialog already exists.
            toastDialog.setMessage(msg, R.mipmap.ic_upload);
            // Any exception from show is swallowed, so a failed show leaves the screen unchanged.
            try {
                toastDialog.show();
            } catch (Exception ignored) {

            }
        }
    }

    // 取消进度条
    public void cancelProgressDialog() {
        if (toastDialog != null) {
            try {
                toastDialog.dismiss();
            } catch (Exception ignored) {

            }
        }
    }

    //关闭

    public void finish() {
        // Requires the host to be an AppBaseActivity; any other host throws ClassCastException.
        if (getActivity() != null) {
            ((AppBaseActivity) getActivity()).finishActivity();
        }
    }

    public void showToast(String msg) {
        // Null and empty messages are dropped instead of showing an empty long toast.
        if (msg != null && !msg.equals("")) {
            ToastUtilsTwo.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }


    //加载数据失败错误视图-点击重试
    public void showLoadErrorView() {
        // The view and its retry listener are created once and reused on later calls.
        if (loadDataErrorView == null) {
            loadDataErrorView = new LoadDataErrorView(getActivity());
            loadDataErrorView.setOnReLoadDataListener(new LoadDataErrorView.OnReLoadDataListener() {
                @Override
                public void onReload() {
                    // The error view is hidden before the reload starts, so a retry never leaves
                    // it on screen.
                    dismissLoadErrorView();
                    // With no listener set, retrying only hides the error view.
                    if (onReLoadDataListener != null) {
                        onReLoadDataListener.onReload();
                    }
                }
            });
        }
        loadDataErrorView.show();
    }

    //关闭加载数据失败错误视图
    public void dismissLoadErrorView() {
        if (loadDataErrorView != null) {
            loadDataErrorView.dismiss();
        }
    }

    public void setOnReLoadDataListener(OnReLoadDataListener onReLoadDataListener) {
        this.onReLoadDataListener = onReLoadDataListener;
    }

    //重新加载数据回调接口
    public interface OnReLoadDataListener {
        void onReload();
    }

}
