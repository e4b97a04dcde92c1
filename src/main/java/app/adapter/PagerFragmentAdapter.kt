/*
 * Pages through a fixed list of fragments, one page per list entry, with page state kept by
 * FragmentStatePagerAdapter.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerFragmentAdapter(fm: FragmentManager, fragmentList: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    private var fragments: List<Fragment> = ArrayList()
    /**
     * Stays null unless it is assigned, and while it is null every page title is an empty string.
     */
    private var titles: MutableList<CharSequence>? = null

    init {
        fragments = fragmentList
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles?.get(position) ?: ""
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * Returns the fragment instance held in the list each time the pager asks for that position.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
