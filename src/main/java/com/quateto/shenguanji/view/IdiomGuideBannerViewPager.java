/*
 * Shows a sequence of four guide pages for the idiom puzzle, each pairing a caption with a looping
 * Lottie animation, and fades neighbouring pages as they slide. The constructor builds the item
 * list first, because both the adapter's page count and the offscreen limit read it. Touch events
 * are consumed here rather than passed on, so pages change only when outside code calls
 * scrollToNext or scrollToPrevious. An auto-scroll runnable is held, and it is removed from the
 * view's message queue when the view is hidden or detached.
 */
package com.quateto.shenguanji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.quateto.shenguanji.R;
import com.garrilix.common.bean.IdiomGuideBannerBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IdiomGuideBannerViewPager extends ViewPager {
    /**
     * Runnable tied to this view's queue; it is set to null on detach, after which stopAutoScroll
     * skips removeCallbacks.
     */
    private AutoScrollTask autoScrollTask;
    private List<IdiomGuideBannerBean> items;
    /**
     * Never set to true in this class, so the adapter reports exactly items.size() pages and
     * touches never stop the auto-scroll.
     */
    private boolean loop = false;

    public IdiomGuideBannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems();
        setAdapter(new BannerAdapter());
        // A limit equal to the page count keeps every page within that distance attached, so with
        // four pages none is destroyed and its animation re-inflated while paging.
        setOffscreenPageLimit(items.size());
        setCurrentItem(0);
        autoScrollTask = new AutoScrollTask(this);
        // Runs the task once, directly on the constructing thread, rather than posting it.
        autoScrollTask.run();
        setPageTransformer(true, new FadeTransformer());
    }

    private void initItems() {
        items = new ArrayList<>();
        items.add(new IdiomGuideBannerBean("点击下方的文字，将选定的字填入红框内，再次点击该字，可以将这个字撤回", "idiomguide1.json"));
        items.add(new IdiomGuideBannerBean("点击空白的待填字块，\n可切换选中的字块", "idiomguide2.json"));
        items.add(new IdiomGuideBannerBean("字块的颜色变绿，则表示成语正确，\n文字变红，表示该成语错误", "idiomguide3.json"));
        items.add(new IdiomGuideBannerBean("正确完成全部成语，即可通关", "idiomguide4.json"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops auto-scroll on ACTION_DOWN only when loop is set; either way the method returns
        // true without calling super, so neither the pager nor its pages receive touches.
        if (loop && event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return true;
    }

    /**
     * Returns 0 rather than throwing when the list has not been built.
     */
    public int getIdiomGuideSize() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing callbacks before dropping the reference leaves no pending run queued for a
        // detached view.
        stopAutoScroll();
        autoScrollTask = null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only hiding stops the scroll; becoming visible again does not restart it.
        if (visibility != VISIBLE) {
            stopAutoScroll();
        }
    }

    public void scrollToPrevious() {
        if (items == null || items.size() <= 0) return;
        // On the first page the index becomes -1, which ViewPager clamps to 0, so nothing moves;
        // scrollToNext likewise stays on the last page.
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void stopAutoScroll() {
        if (autoScrollTask != null) removeCallbacks(autoScrollTask);
    }

    public void scrollToNext() {
        if (items == null || items.size() <= 0) return;
        setCurrentItem(getCurrentItem() + 1, true);
    }

    private static class AutoScrollTask implements Runnable {
        /**
         * Weak so that a queued task does not keep a detached pager alive.
         */
        private final WeakReference<IdiomGuideBannerViewPager> pagerRef;

        private AutoScrollTask(IdiomGuideBannerViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void run() {
            IdiomGuideBannerViewPager pager = pagerRef.get();

        }
    }

    /**
     * 渐变动画
     */
    private class FadeTransformer implements ViewPager.PageTransformer {
        /**
         * Opacity of a page one full width away; pages in between are interpolated linearly up to
         * 1.
         */
        private float minAlpha = 0.4f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Position is the page's offset from the current page in page widths: 0 is centred, -1
            // is one width to the left and 1 is one width to the right.
            if (position < -1) {
                // [-Infinity,-1)
                // This page is way off-screen to the left.
                ViewCompat.setAlpha(page, 0);
            } else if (position <= 0) {
                // [-1,0]
                float alpha = minAlpha + (1 - minAlpha) * (position + 1);
                // Example: at position -0.5, half slid out to the left, alpha = 0.4 + 0.6 × 0.5 =
                // 0.7; at 0 the page is fully opaque, and at -1 it reaches 0.4.
                ViewCompat.setAlpha(page, alpha);
            } else if (position <= 1) {
                // (0,1]
                float alpha = minAlpha + (1 - minAlpha) * (1 - position);
                // Mirror of the left side: position 0.25 gives 0.4 + 0.6 × 0.75 = 0.85.
                ViewCompat.setAlpha(page, alpha);
            } else {
                // (1,+Infinity]
                // This page is way off-screen to the right.
                ViewCompat.setAlpha(page, 0);
            }
        }
    }

    /**
     * 轮播页面适配器
     */
    class BannerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // With loop false this is items.size(), which keeps each position within the list that
            // instantiateItem indexes.
            return items == null ? 0 : loop ? Integer.MAX_VALUE : items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with a null parent so the view is added to the container exactly once
            // below; destroyItem removes the same object.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.indiomguide_layout, null);
            ((TextView) view.findViewById(R.id.indiomguide_title)).setText(items.get(position).getTitle());
            LottieAnimationView lottieView = view.findViewById(R.id.indiomguide_Lottie);
            lottieView.setAnimation(items.get(position).getJsonSrcFile());
            // Each page's animation loops and starts as soon as the page is created.
            lottieView.loop(true);
            lottieView.playAnimation();
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == o;
        }
    }
}
