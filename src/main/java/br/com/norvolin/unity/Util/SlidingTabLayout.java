/*
 * Builds a row of text tabs inside a horizontal scroll view from a ViewPager's adapter and keeps
 * the marked tab in step with the pager. setViewPager creates the tabs and adds a page listener;
 * marcarAba marks the current tab and scrolls it toward the middle.
 */
package br.com.norvolin.unity.Util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip above a ViewPager: one tab per page, titled by the adapter's getPageTitle. A tap
 * selects its page, and the strip follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout faixaAbas;
    /**
     * Read only inside setViewPager, so it must be set before that call to take effect.
     */
    private boolean distribuirIgualmente;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrower, which
        // the even layout needs.
        setFillViewport(true);
        faixaAbas = new LinearLayout(context);
        addView(faixaAbas, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distribuirIgualmente) {
        this.distribuirIgualmente = distribuirIgualmente;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clears old tabs so a later call rebuilds the strip for the new adapter.
        faixaAbas.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp in pixels: at density 2.0 this gives 24 px of padding on each side.
        int margem = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int pagina = i;
            TextView aba = new TextView(getContext());
            aba.setText(adapter.getPageTitle(i));
            aba.setGravity(Gravity.CENTER);
            aba.setPadding(margem, margem, margem, margem);
            aba.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(pagina);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share: two tabs in 1080 px get 540 px
            // each.
            LinearLayout.LayoutParams params = distribuirIgualmente
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            faixaAbas.addView(aba, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                marcarAba(position);
            }
        });
        marcarAba(viewPager.getCurrentItem());
    }

    private void marcarAba(int posicao) {
        for (int i = 0; i < faixaAbas.getChildCount(); i++) {
            faixaAbas.getChildAt(i).setSelected(i == posicao);
            faixaAbas.getChildAt(i).setAlpha(i == posicao ? 1f : 0.6f);
        }
        View aba = faixaAbas.getChildAt(posicao);
        // getChildAt gives null when the position has no tab, as with an empty adapter.
        if (aba != null) {
            // Centres the tab: in a 1080 px view, a tab at left 900 and 300 wide scrolls to 900 -
            // 390 = 510; the scroll view clamps out-of-range values.
            smoothScrollTo(aba.getLeft() - (getWidth() - aba.getWidth()) / 2, 0);
        }
    }
}
