package com.garlato.navitia.sdk.engine.design.extension

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The RecyclerView that a ViewPager2 holds as its only child and that lays out its pages.
 */
fun ViewPager2.getInnerRecycler(): RecyclerView = getChildAt(0) as RecyclerView
