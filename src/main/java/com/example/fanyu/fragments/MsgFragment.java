/*
 * Shows the message screen: a status-bar spacer above a two-page pager of article and video lists,
 * where the pages are switched only through a tab strip or from code. start() first sizes the
 * spacer to the host activity's status height, then builds the pager and its tabs. A tab listener
 * and a page callback keep the selected tab and the shown page in step in both directions. setItem
 * lets other code switch the page after a fixed delay; it reads viewpager only when that delay
 * ends.
 */
package com.example.fanyu.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.example.fanyu.R;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.fragments.msg.MsgArticleFragment;
import com.example.fanyu.fragments.msg.MsgVideoFragment;
import com.example.fanyu.view.tab.MyTabLayoutBigText;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class MsgFragment extends BaseFragment {
    
    /**
     * Returns a fresh instance with an empty arguments Bundle; nothing in this class reads those
     * arguments.
     */
    public static BaseFragment newInstance() {
        Bundle bundle = new Bundle();
        BaseFragment fragment = new MsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.v_status)
    View vStatus;
    @BindView(R.id.tabLayout)
    MyTabLayoutBigText tabLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    /**
     * 设置状态栏高度
     */
    void setStatusHeight() {
        // The cast requires v_status to sit directly inside a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vStatus.getLayoutParams();
        layoutParams.height = activity.statusHeight;
        vStatus.setLayoutParams(layoutParams);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void start() {
        setStatusHeight();
        initTabViewpager();
    }
    /**
     * 初始化tab和viewpager
     */
    void initTabViewpager() {
        viewpager.setOrientation(RecyclerView.HORIZONTAL);//设置滚动方向
        // With swiping turned off, the page can change only through a tab tap or a setCurrentItem
        // call such as the one in setItem.
        viewpager.setUserInputEnabled(false);//禁止滑动
        List<Fragment> fragments = new ArrayList<>();//page集合

        // The order these are added fixes the page positions: 0 is articles and 1 is videos, and
        // the titles below must follow the same order.
        MsgArticleFragment articleFragment= (MsgArticleFragment) MsgArticleFragment.newInstance();//文章
        MsgVideoFragment videoFragment= (MsgVideoFragment) MsgVideoFragment.newInstance();//视频

        fragments.add(articleFragment);
        fragments.add(videoFragment);
        viewpager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Hands back the instances built above rather than new ones, so a position maps
                // straight to an index in the list.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // With only two pages, a limit of 2 keeps the page beside the current one alive as well.
        viewpager.setOffscreenPageLimit(2);//限制page数量
        List<String>  titles=new ArrayList<>();
        titles.add("文章");
        titles.add("视频");
        tabLayout.setTitle(titles);

        // Tab to page: tapping tab 1 sets page 1, which fires onPageSelected(1); that selects tab
        // 1 again, which reaches the empty onTabReselected and stops, so the two listeners do not
        // loop.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page is changed from code, as setItem does.
                tabLayout.getTabAt(position).select();
            }
        });

    }
    public void setItem(int index){
        // The Handler binds to the calling thread's Looper, so this should be called from the main
        // thread; the page switches 500 ms later to the given index (0 is articles, 1 is videos).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setCurrentItem(index);
            }
        },500);
    }


   
}
