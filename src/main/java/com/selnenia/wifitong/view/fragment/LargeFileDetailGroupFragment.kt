/*
 * Lists FileCache.largeFiles in a RecyclerView, sorted by the group type the parent passes as
 * "param1". The adapter holds the items list itself, so loadData refills it in place and notifies
 * the adapter. Data reloads on every onResume and on each LargeUpdateEvent, which shows selection
 * flags changed by the parent's check-all.
 */
package com.selnenia.wifitong.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FileListAdapter
import app.cache.FileCache
import event.LargeUpdateEvent
import app.model.CleanFileInfoBean
import app.ui.base.BaseFragment
import butterknife.BindView
import com.selnenia.wifitong.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class LargeFileDetailGroupFragment : BaseFragment() {
    @BindView(2131231198)
    lateinit var mRecyclerView: RecyclerView
    /**
     * Alias for the bound view; reading it before binding throws, since the backing property is
     * lateinit.
     */
    private val recyclerView: RecyclerView
        get() = mRecyclerView

    private var groupType: Int = 0
    /**
     * The same instance is handed to FileListAdapter, so it is cleared and refilled and never
     * reassigned.
     */
    val items = ArrayList<CleanFileInfoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            groupType = it.getInt("param1")
            val tabName = it.getString("param2", "")
        }
    }

    override fun getLayoutId() = R.layout.fragment_files_detail_group_group

    /**
     * Reloads each time the page becomes resumed, picking up changes made to the shared cache
     * while it was away.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun initViews(root: View) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
            // The adapter also gets groupType, and it reads items by reference.
            adapter = FileListAdapter(requireContext(), groupType, items)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeLargeUpdateChannel(largeUpdateEvent: LargeUpdateEvent) {
        // The event's payload is unused; a full reload is enough, because the flags live on the
        // cached beans.
        loadData()
    }

    fun loadData() {
        items.clear()

        // This is the shared cache list itself, so sortWith reorders FileCache.largeFiles for
        // every reader.
        val largeFiles = FileCache.largeFiles

        // Any other groupType, such as 0 without arguments, skips sorting and keeps whatever order
        // the last sort left in the shared list.
        when (groupType) {
            1 -> {
                if (largeFiles.size > 1) largeFiles.sortWith(compareByDescending<CleanFileInfoBean> {
                    it.lastmodify
                })
            }
            2 -> {
                if (largeFiles.size > 1) largeFiles.sortWith(compareBy<CleanFileInfoBean> {
                    it.lastmodify
                })
            }
            3 -> {
                if (largeFiles.size > 1) largeFiles.sortWith(compareByDescending<CleanFileInfoBean> {
                    it.length
                })
            }
            4 -> {
                if (largeFiles.size > 1) largeFiles.sortWith(compareBy<CleanFileInfoBean> {
                    it.length
                })
            }
        }

        // items was cleared above and is held by the adapter.
        items.addAll(largeFiles)
        // A null adapter, before initViews has run, makes this a no-op; otherwise every row
        // rebinds.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
