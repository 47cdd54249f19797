/*
 * Backs a fragment pager with two parallel lists that addFragment fills in step, so page i is
 * fragments[i] with the title at titles[i], and a null title is returned as is. Nothing here calls
 * notifyDataSetChanged, so fragments added after the pager has read the count are not announced to
 * it.
 */
package com.britetro.bizcrum.adapters.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are the fragments in the order they were added, each with its title.
 */
@Suppress("DEPRECATION")
class GenericFragmentAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String?>()

    fun addFragment(fragment: Fragment, title: String?) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
