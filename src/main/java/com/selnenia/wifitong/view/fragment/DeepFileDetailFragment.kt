/*
 * Shows the cached files of one type, picked by the fragment arguments, lets the user select them,
 * and after a confirm dialog opens a clean screen for that type. onCreate reads the title and
 * type. The lazy files list then binds to a FileCache list the first time it is used. onResume
 * builds either a grouped adapter (types 3, 7, 9) or a flat list (types 6, 8). Selection is kept
 * in each CleanFileInfoBean's isSelected flag, and the check-all icon, selected count and delete
 * button are recomputed from files after every change.
 */
package com.selnenia.wifitong.view.fragment

import app.adapter.CleanGroupAdapter
import app.adapter.FileListAdapter
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.anim.HeaderClickListener
import app.ui.base.BaseFragment
import butterknife.BindView
import butterknife.OnClick
import app.cache.FileCache
import app.clean.CommonCleanDataFragment
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.widget.CommonHeaderView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager
import event.FileSelectEvent
import app.model.CleanFileInfoBean
import app.model.CleanGroupDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.PackageUtils
import app.util.SizeFormatter
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("NonConstantResourceId")
class DeepFileDetailFragment : BaseFragment() {

    /**
     * Must be set before files is first read, because the lazy list picks its source from this
     * value once and keeps it.
     */
    var fileType: Int = DEFAULT_TYPE
    var title: String? = ""
    /**
     * Kept so check-all can call notifyDataSetChanged; stays null for any type other than 3, 6, 7,
     * 8 or 9.
     */
    var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Written by updateDeleteButton and reused as the confirm dialog's positive label; empty when
     * the selection sums to zero bytes.
     */
    var deleteFileSize: String = ""

    /**
     * Day-only pattern, so all files modified on the same calendar day share one group key.
     */
    private val mSimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    // 按文件类型取对应的缓存列表，3 为安装包
    val files: ArrayList<CleanFileInfoBean> by lazy {
        // Any other type, including DEFAULT_TYPE, gets a new empty list, which makes onResume show
        // the empty layout.
        when (fileType) {
            7 -> FileCache.videos
            9 -> FileCache.pictures
            8 -> FileCache.documents
            6 -> FileCache.audios
            3 -> FileCache.apks
            else -> arrayListOf()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys leave the title null and the type 0, because getInt falls back to 0, which
        // equals DEFAULT_TYPE.
        arguments?.run {
            title    = getString(ARGS_TITLE)
            fileType = getInt(ARGS_FILE_TYPE)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_deep_file_detail

    override fun onResume() {
        super.onResume()

        mToolBar.setOnIconClickListener(HeaderClickListener(this))
        title?.let { mToolBar.setTitle(it) }

        if (files.isEmpty()) mLayEmpty.visibility = View.VISIBLE else mLayEmpty.visibility = View.GONE

        when (fileType) {
            3, 7, 9 -> {
                // 统一用 Grouped 布局
                val group = buildGroups(files)
                val allSelected = group.all { it.isSelected }
                if (allSelected) mIvCheckAll.setImageResource(R.drawable.icon_check_2_on)
                else mIvCheckAll.setImageResource(R.drawable.icon_check_2_off)
                adapter = CleanGroupAdapter(requireContext(), fileType, group)
                // Install packages get one item per row; videos and pictures get three per row.
                val spanCount = if (fileType == 3) 1 else 3
                mRcvDetail.layoutManager =
                    GroupedGridLayoutManager(requireContext(), spanCount, adapter as GroupedRecyclerViewAdapter)
                mRcvDetail.setItemAnimator(null)
                mRcvDetail.adapter = adapter
            }
            6, 8 -> {
                adapter = FileListAdapter(requireContext(), fileType, files)
                mRcvDetail.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                mRcvDetail.setItemAnimator(null)
                mRcvDetail.adapter = adapter
            }
            else -> {
            }
        }

        // Runs for every type, including those with no adapter, so the header, count and button
        // always match the current flags.
        updateCheckAllIcon()
        updateSelectedCount()
        updateDeleteButton()
    }

    @OnClick(2131231042)
    fun onClickCheckAll(view: View) {
        // Groups are rebuilt from files on each click, so the decision uses the current file
        // flags.
        val groups = buildGroups(files)
        // If every group is fully selected, the click clears everything; otherwise it selects
        // everything. For install packages, an empty group counts as selected, because all() on an
        // empty list is true.
        val allSelected = groups.all { it.isSelected }
        groups.forEach {
            it.isSelected = !allSelected
            it.cleanFileInfos.forEach { f -> f.isSelected = !allSelected }
        }
        if (!allSelected) {
            mIvCheckAll.setImageResource(R.drawable.icon_check_2_on)
        } else {
            mIvCheckAll.setImageResource(R.drawable.icon_check_2_off)
        }
        adapter?.notifyDataSetChanged()
        updateSelectedCount()
        updateDeleteButton()
    }

    @OnClick(2131231354)
    fun onClickDelete(view: View) {
        val title = getString(R.string.cleaner_delete_confirm_title)
        val alert = getString(R.string.cleaner_delete_confirm_tips)
        // Uses the size text that updateDeleteButton computed last.
        val positive = getString(R.string.cleaner_delete_size, deleteFileSize)
        val negative = getString(R.string.cancel)

        val dialog = AlertDialogFragment()
        val bundle = Bundle()
        bundle.putString("tips", alert)
        bundle.putString("title", title)
        bundle.putString("positive", positive)
        bundle.putString("negative", negative)
        dialog.arguments = bundle

        // Only confirming goes on to the clean screen; cancelling leaves everything as it is.
        dialog.setListener(object : AlertDialogFragment.ButtonCallback {
            override fun onPositive() {
                val supportFragmentManager = dialog.requireActivity().supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()

                transaction.apply {
                    setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
                    // Passes the file type under FILE_TYPE. Nothing is deleted in this fragment
                    // itself.
                    replace(R.id.fragment_container, CommonCleanDataFragment().also {
                        it.arguments = Bundle().apply { putInt("FILE_TYPE", fileType) }
                    })
                    commit()
                }
            }

            override fun onNegative() {
            }
        })

        dialog.showDialog(parentFragmentManager, true)
    }

    // ── 事件订阅 ──────────────────────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeNotifyDataSetChanged(fileSelectEvent: FileSelectEvent) {
        // Called on the main thread because it touches views. It recomputes all three indicators
        // from the file flags whenever a FileSelectEvent is posted.
        updateCheckAllIcon()
        updateSelectedCount()
        updateDeleteButton()
    }

    /**
     * Wraps the files in open group beans. Install packages are split by whether their package is
     * installed; all other types are split by modification day. Each group's selected flag is
     * derived from its files.
     */
    fun buildGroups(files: List<CleanFileInfoBean>): ArrayList<CleanGroupDataBean> {
        val groupList = ArrayList<CleanGroupDataBean>()
        if (fileType == 3) {
            // 按是否已安装分组
            val installedTitle = "已经安装"
            val notInstalledTitle = "未安装"
            val apkGroupMap = linkedMapOf<String, ArrayList<CleanFileInfoBean>>()
            apkGroupMap[installedTitle] = arrayListOf()
            apkGroupMap[notInstalledTitle] = arrayListOf()
            val installedPackages = PackageUtils.getInstalledPackages(context)
            // The set may hold null for packages without applicationInfo, which is why packageName
            // is checked for null before the lookup.
            val installedPackageNames = installedPackages.map { it.applicationInfo?.packageName }.toSet()
            files.forEach { file ->
                val pm = requireActivity().packageManager
                val packageInfo = pm.getPackageArchiveInfo(file.filePath, PackageManager.GET_ACTIVITIES)
                // An archive whose package name can't be read goes to the not-installed group, so
                // check-all reaches it like any other.
                val packageName = packageInfo?.applicationInfo?.packageName
                if (packageName != null && installedPackageNames.contains(packageName)) {
                    apkGroupMap[installedTitle]?.add(file)
                } else {
                    apkGroupMap[notInstalledTitle]?.add(file)
                }
            }
            // Both groups are always emitted, installed first, even when one of them is empty.
            for (key in apkGroupMap.keys) {
                val filesInGroup = apkGroupMap[key]!!
                val groupData = CleanGroupDataBean(filesInGroup, true, true, key)
                groupData.isOpen = true
                // A group counts as selected only when every file in it is selected; an empty
                // group counts as selected.
                groupData.isSelected = filesInGroup.all { it.isSelected }
                groupList.add(groupData)
            }
        } else {
            val groupMap = linkedMapOf<String, ArrayList<CleanFileInfoBean>>()
            files.forEach { cleanFileInfo ->
                val groupKey = mSimpleDateFormat.format(Date(cleanFileInfo.lastmodify))
                if (!groupMap.containsKey(groupKey)) groupMap[groupKey] = arrayListOf()
                groupMap[groupKey]!!.add(cleanFileInfo)
            }
            // Groups follow the order in which each day first appears in files, because the map
            // keeps insertion order.
            for (date in groupMap.keys) {
                val filesOnDate = groupMap[date]!!
                val groupData = CleanGroupDataBean(filesOnDate, true, true, date)
                groupData.isOpen = true
                groupData.isSelected = filesOnDate.all { it.isSelected }
                groupList.add(groupData)
            }
        }
        return groupList
    }

    fun updateDeleteButton() {
        val selected = files.filter { it.isSelected }
        val selectedSize = selected.sumOf { it.length }
        // For example, selected files of 1024 and 0 bytes sum to 1024, which enables the button
        // with that size. Selected files whose lengths sum to 0 leave it disabled, showing the
        // cleaned label.
        if (selectedSize > 0) {
            mTvDelete.isEnabled = true
            mTvDelete.alpha = 1f
            deleteFileSize = SizeFormatter.format(selectedSize)
            mTvDelete.text = getString(R.string.cleaner_delete_size, deleteFileSize)
        } else {
            mTvDelete.isEnabled = false
            mTvDelete.alpha = 0.4f
            deleteFileSize = ""
            mTvDelete.text = getString(R.string.cleaned)
        }
    }

    fun updateSelectedCount() {
        val selectedCount = files.count { it.isSelected }
        mTvSelectedCount.text = getString(R.string.selected_files, selectedCount)
    }

    fun updateCheckAllIcon() {
        // With no files, all() is true, so the icon shows as checked.
        val allSelected = files.all { it.isSelected }
        if (allSelected) {
            mIvCheckAll.setImageResource(R.drawable.icon_check_2_on)
        } else {
            mIvCheckAll.setImageResource(R.drawable.icon_check_2_off)
        }
    }

    // ── ButterKnife 视图绑定 ──────────────────────────────────────────────────
    @BindView(R.id.tool_bar)
    lateinit var mToolBar: CommonHeaderView

    @BindView(R.id.lay_empty)
    lateinit var mLayEmpty: View

    @BindView(R.id.tv_selected_count)
    lateinit var mTvSelectedCount: TextView

    @BindView(R.id.iv_check_all)
    lateinit var mIvCheckAll: ImageView

    @BindView(R.id.rcv_detail)
    lateinit var mRcvDetail: RecyclerView

    @BindView(R.id.tv_delete)
    lateinit var mTvDelete: TextView

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_FILE_TYPE = "args_file_type"

        /**
         * Also the type used when no argument is given. It maps to no cache list and no adapter.
         */
        const val DEFAULT_TYPE = 0
    }
}
