package com.example.fanyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.example.fanyu.R;
import com.example.fanyu.utills.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over drawable resource ids, with one page per id. Pages are cached in views.
 */
public class GuidePagerAdapter extends PagerAdapter {
    List<Integer> draws;
    private LayoutInflater inflater;
    Context context;
    List<View> views;//缓存已创建的页面，避免重复 inflate
    public GuidePagerAdapter(Context context, List<Integer> draws) {
        this.context = context;
        this.draws = draws;
        this.inflater = LayoutInflater.from(context);
        views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return draws.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page but keeps it in views, so a later instantiateItem reuses the same
        // view.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position,container);
        container.addView(view);
        return view;
    }


    /**
     * Inflates and caches every page up to position that is not cached yet, so pages may be
     * requested in any order. Example: with no cached page, position 2 inflates and caches pages
     * 0 to 2, while a later position 1 returns the cached view.
     */
    public View getView(int position, ViewGroup container){

        while(views.size() <= position){
            View view = inflater.inflate(R.layout.vp_guide,null);
            ImageView img_pic = view.findViewById(R.id.img_pic);
            img_pic.setImageDrawable(ResourcesUtils.getDrawable(context, draws.get(views.size())));
            views.add(view);
        }
        return views.get(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
