package com.example.fanyu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.fanyu.http.Api;
import com.example.fanyu.utills.NetworkUtils;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for fragments hosted by a BaseActivity. Loading dialogs are delegated to the host.
 */
public abstract class BaseFragment extends SupportFragment {

    protected BaseActivity activity;
    private View view = null;
    private Unbinder unbinder;
    private TextView tipTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering is valid even for subclasses without handlers, because eventDefaultHandler
        // gives every fragment the @Subscribe method EventBus requires. A view created again
        // (back stack, pager) finds the fragment still registered.
        if (isEventBusRegisterHere() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // The view is kept across onCreateView calls. Arguments and start() run only on the first
        // inflate; the kept view is bound again, since onDestroyView unbinds.
        if (view == null) {
            if (getLayoutResId() == 0) {
                throw new IllegalArgumentException("you must return a right contentview layout ID");
            } else {
                view = inflater.inflate(getLayoutResId(), container, false);
            }
            unbinder = ButterKnife.bind(this, view);
            // The host must be a BaseActivity, or this cast throws.
            activity = (BaseActivity) getActivity();
            if (getArguments() != null) {
                getArguments(getArguments());
            }
            start();
        } else {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract boolean isEventBusRegisterHere();

    protected abstract void start();

    public void getArguments(Bundle arguments) {
    }

    public void postEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the host activity, which is null while detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    protected void postEvent( Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        /**移除进度框，防止Activity销毁后发生异常*/
        dismissProgressDialog();
        // This checks actual registration rather than isEventBusRegisterHere, so it unregisters
        // whenever registration happened.
        if (EventBus.getDefault().isRegistered(this)) {//注销eventbus接受
            EventBus.getDefault().unregister(this);
        }
        // Cancels the requests tagged with this fragment before the superclass teardown.
        Api.getApi().cancel(this);
        super.onDestroy();
    }

    /**
     * Event处理。
     * 处理为空实现
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void eventDefaultHandler(Object object) {
    }

    /**
     * Needs the host's useLoadingProcess() to be true, because it shows the host's own dialog.
     */
    public void showLoadingDialog() {
        activity.showLoadingDialog();
    }

    /**
     * show fragment progress dialog
     *
     * @param mag        message text, not shown by the loading dialog
     * @param cancelable set progress if can be cancelable
     */
    public void showProgressDialog(String mag, boolean cancelable) {
        activity.showLoadingDialog(mag, cancelable);
    }

    public void dismissProgressDialog() {
        activity.dismissProgressDialog();
    }


    public void showIfNetNoConnetError(){
        if (!NetworkUtils.isNetworkConnected(activity)){
            showToast("请连接网络再下拉刷新");
        }
    }
}
