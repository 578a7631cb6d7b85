// Stand-in for RollViewPager's com.jude.rollviewpager.HintView.
package com.jude.rollviewpager;

/** The page indicator of a RollPagerView; implementations are Views. */
public interface HintView {

    void initView(int length, int gravity);

    void setCurrent(int current);
}
