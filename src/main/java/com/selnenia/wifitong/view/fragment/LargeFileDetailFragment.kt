/*
 * Shows one category of cached files behind four sort tabs, with a bottom bar to select all, count
 * the selection and delete it. onCreate reads a title and a file type code, and that code picks
 * the FileCache list that every bottom-bar helper reads. Selection lives in each bean's isSelected
 * flag, so the check-all icon, the count and the delete button are recomputed from that list after
 * a check-all click or a FileSelectEvent. A check-all click also posts LargeUpdateEvent so the tab
 * pages reload, and confirming delete replaces the host container with CommonCleanDataFragment for
 * the same file type.
 */
package com.selnenia.wifitong.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.widget.CommonHeaderView
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.cache.FileCache
import app.clean.CommonCleanDataFragment
import event.FileSelectEvent
import event.LargeUpdateEvent
import app.model.CleanFileInfoBean
import app.model.CleanTabGroupBean
import app.ui.anim.HeaderClickListener
import app.ui.base.BaseFragment
import app.util.SizeFormatter

@SuppressLint("NonConstantResourceId")
class LargeFileDetailFragment : BaseFragment() {

    @BindView(2131231010)
    lateinit var mIvCheckAll: ImageView
    @BindView(2131231042)
    lateinit var mLayCheckAll: LinearLayout
    @BindView(2131231044)
    lateinit var mLayEmpty: LinearLayout
    @BindView(2131231288)
    lateinit var mTabHead: TabLayout
    @BindView(2131231329)
    lateinit var mToolBar: CommonHeaderView
    @BindView(2131231354)
    lateinit var mTvDelete: TextView
    @BindView(2131231378)
    lateinit var mTvSelectedCount: TextView
    @BindView(2131231434)
    lateinit var mVp2Content: ViewPager2

    /**
     * Nullable because Bundle.getString returns null when the "args_title" key is absent;
     * initViews then leaves the header title unset.
     */
    var title: String? = ""
    /**
     * Code that filesOfType maps to a cache list; it stays 0 without arguments, which selects the
     * empty-list branch.
     */
    var fileType: Int = 0
    /**
     * Lazy so getString runs only once the fragment has a context, on first use in initViews; the
     * types 1 to 4 are the groupType codes that LargeFileDetailGroupFragment turns into newest,
     * oldest, largest and smallest order.
     */
    private val groupTabs by lazy {
        arrayListOf(
            CleanTabGroupBean(
                1,
                getString(R.string.cleaner_detail_group_newest)
            ),
            CleanTabGroupBean(
                2,
                getString(R.string.cleaner_detail_group_oldest)
            ),
            CleanTabGroupBean(
                3,
                getString(R.string.cleaner_detail_group_max)
            ),
            CleanTabGroupBean(
                4,
                getString(R.string.cleaner_detail_group_min)
            )
        )
    }

    private val pageFragments = ArrayList<Fragment>()
    /**
     * Resolved once, on first access, from the fileType set in onCreate; every later read uses
     * that same list, so selection flags toggled here land on the beans that list holds.
     */
    private val fileItems by lazy {
        filesOfType(fileType)
    }

    /**
     * Codes 1 and 3 both give largeFiles; any unmapped code, including the default 0, gives a
     * fresh empty list, so the empty layout shows.
     */
    private fun filesOfType(type: Int) = when (type) {
        6 -> {
            FileCache.documents
        }
        8 -> {
            FileCache.audios
        }
        7 -> {
            FileCache.videos
        }
        9 -> {
            FileCache.pictures
        }
        1 -> {
            FileCache.largeFiles
        }
        3 -> {
            FileCache.largeFiles
        }
        else -> {
            ArrayList<CleanFileInfoBean>()
        }
    }

    /**
     * Formatted total of the selected sizes, written by updateDeleteState and read by
     * onClickDelete for the dialog's confirm label; it is empty whenever nothing with a nonzero
     * size is selected.
     */
    var deleteFileSize = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the defaults stay, giving an empty title and type 0.
        arguments?.let {
            title = it.getString("args_title")
            fileType = it.getInt("args_file_type")
        }
    }

    override fun getLayoutId() = R.layout.fragment_files_detail_group

    override fun initViews(root: View) {
        mToolBar.setOnIconClickListener(HeaderClickListener(this))
        title?.let {
            mToolBar.setTitle(it)
        }

        // Based on the category's own list, not on the largeFiles list the tab pages show.
        if (fileItems.isEmpty()) {
            mLayEmpty.visibility = View.VISIBLE
        } else {
            mLayEmpty.visibility = View.GONE
        }

        // Tab order and page order come from the same loop, so a tab's position is always its page
        // index. A rebuilt view starts a new page list, as its tab bar starts with no tabs.
        pageFragments.clear()
        groupTabs.forEach {
            mTabHead.addTab(
                mTabHead.newTab().apply {
                    text = it.tabName
                }
            )

            pageFragments.add(
                LargeFileDetailGroupFragment().apply {
                    arguments = Bundle().apply {
                        putInt("param1", it.type)
                        putString("param2", it.tabName)
                    }
                }
            )
        }

        mTabHead.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                mVp2Content.currentItem = tab?.position!!
            }
        })

        // The adapter keeps this list, so pages must be added before this line for getItemCount to
        // count them.
        mVp2Content.adapter = TabPagerAdapter(pageFragments, this)

        // Keep the selected tab in sync with the swiped page
        mVp2Content.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val currentTab: TabLayout.Tab? = mTabHead.getTabAt(position)
                mTabHead.selectTab(currentTab, true)
            }
        })

        // Sets the bottom bar from flags the beans already carry when the view is built.
        updateCheckAllIcon()
        updateSelectedCount()
        updateDeleteState()
    }

    @OnClick(2131231042)
    fun onClickCheckAll(view: View) {
        // Example: with 3 items and 2 selected, isAll is false, so all 3 become selected and the
        // icon turns checked; a second click finds all selected and clears them. On an empty list
        // all() is true, so the click changes no item and shows the unchecked icon.
        val isAll = fileItems.all {
            it.isSelected
        }

        fileItems.forEach {
            it.isSelected = !isAll
        }

        if (!isAll)
            mIvCheckAll.setImageResource(R.drawable.icon_checked)
        else mIvCheckAll.setImageResource(R.drawable.icon_unchecked)

        // Carries the state before the toggle, true when this click cleared everything; the page
        // subscriber ignores it and just reloads.
        EventBus.getDefault().post(LargeUpdateEvent(isAll))

        updateSelectedCount()
        updateDeleteState()
    }

    /**
     * The dialog's confirm label reuses deleteFileSize, so it shows the total from the last
     * updateDeleteState call.
     */
    @OnClick(2131231354)
    fun onClickDelete(view: View) {
        val title = getString(R.string.cleaner_delete_confirm_title)
        val tips = getString(R.string.cleaner_delete_confirm_tips)
        val positive =
            getString(
                R.string.cleaner_delete_size,
                deleteFileSize
            )
        val negative = getString(R.string.cancel)
        val fragment = AlertDialogFragment().apply {
            arguments = Bundle().apply {
                putString("tips", tips)
                putString("title", title)
                putString("positive", positive)
                putString("negative", negative)
            }
        }
        fragment.setListener(object : AlertDialogFragment.ButtonCallback {

            override fun onPositive() {
                // Uses the dialog's activity to swap the whole fragment_container, passing on this
                // screen's fileType under "FILE_TYPE".
                fragment.requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.fragment_enter, R.anim.fragment_exit
                ).replace(
                    R.id.fragment_container, CommonCleanDataFragment().apply {
                        arguments = Bundle().apply {
                            putInt("FILE_TYPE", this@LargeFileDetailFragment.fileType)
                        }
                    }
                ).commit()
            }

            override fun onNegative() {

            }
        })
        fragment.showDialog(parentFragmentManager, true)
    }

    /**
     * Runs on the main thread, so the views can be updated directly; it rebuilds all three
     * bottom-bar states from fileItems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeNotifyDataSetChanged(fileSelectEvent: FileSelectEvent) {
        updateCheckAllIcon()
        updateSelectedCount()
        updateDeleteState()
    }

    private fun updateDeleteState() {
        // Example: selected files of 1,048,576 and 524,288 bytes sum to 1,572,864, which
        // SizeFormatter formats for the button; selected files of length 0 sum to 0, so the button
        // stays disabled.
        val totalSize: Long = fileItems.filter {
            it.isSelected
        }.sumOf {
            it.length
        }
        if (totalSize > 0) {
            mTvDelete.isEnabled = true
            mTvDelete.alpha = 1f
            deleteFileSize = SizeFormatter.format(totalSize)
            val text = getString(
                R.string.cleaner_delete_size,
                deleteFileSize
            )
            mTvDelete.text = text
        } else {
            mTvDelete.isEnabled = false
            mTvDelete.alpha = 0.4f
            deleteFileSize = ""
            val text = getString(
                R.string.cleaner_delete_confirm_negative
            )
            mTvDelete.text = text
        }
    }

    private fun updateSelectedCount() {
        // The count covers the whole category list, not only the rows of the page on screen.
        val count = fileItems.count {
            it.isSelected
        }
        val text = getString(
            R.string.cleaner_detail_bottom,
            count
        )
        mTvSelectedCount.text = text
    }

    private fun updateCheckAllIcon() {
        // True on an empty list, so an empty category shows the checked icon.
        val isAll = fileItems.all {
            it.isSelected
        }
        if (isAll) {
            mIvCheckAll.setImageResource(R.drawable.icon_checked)
        } else mIvCheckAll.setImageResource(R.drawable.icon_unchecked)
    }


    /**
     * Hands back the prebuilt fragments by position instead of building new ones, so page i is the
     * fragment made for tab i.
     */
    class TabPagerAdapter(
        private val fragments: ArrayList<Fragment>,
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
