/*
 * Shows how full device storage is, using external storage or the data partition when external
 * storage is not mounted. The level appears as a percentage, a coloured band and an animated wave,
 * above a five-column grid of deep-clean categories. initViews computes the usage and starts the
 * wave, then fills the grid and starts a DeepCleanLoader thread each time the view is built.
 * onDestroyView cancels the wave animation that initViews created. A grid tap goes through
 * DeepCleanGroupListener, and showDetailFragment maps a cleanType number to a detail fragment and
 * swaps it in with a back-stack entry.
 */
package com.selnenia.wifitong.view.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.widget.WaveView

import app.adapter.TitleIconAdapter
import app.ui.base.BaseFragment
import app.clean.CommonCleanLayout
import app.clean.DeepCleanGroupListener
import app.clean.DeepCleanLoader
import app.model.DeepFuncBean
import app.util.SizeFormatter

@SuppressLint("NonConstantResourceId")
class DeepCleanFragment : BaseFragment() {

    @BindView(2131231368)
    lateinit var mTvMemPercent: TextView

    @BindView(2131231367)
    lateinit var mTvMemDesc: TextView

    @BindView(2131231366)
    lateinit var mTvMemAvailable: TextView

    @BindView(2131231422)
    lateinit var mTopBg: View

    @BindView(2131231201)
    lateinit var mCleanRecyclerView: RecyclerView

    @BindView(2131231086)
    lateinit var mLottieLoading: LottieAnimationView

    @BindView(2131231435)
    lateinit var mWaveView: WaveView

    @BindView(2131231202)
    lateinit var mRecyclerView: RecyclerView

    @JvmField val memItems = ArrayList<DeepFuncBean>()

    /**
     * The adapter is bound to the memItems instance, so clearing and refilling that list in
     * initViews changes what the adapter shows.
     */
    val adapter by lazy {
        TitleIconAdapter(requireContext(), R.layout.list_item_deep_clean, memItems)
    }

    /**
     * This is null whenever no wave animation is running for the current view.
     */
    var animatorSet: AnimatorSet? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_deep_clean
    }

    override fun initViews(view: View) {
        // MEDIA_MOUNTED means mounted with read and write access. Any other state measures the
        // internal data partition instead.
        val external = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory()
        } else {
            Environment.getDataDirectory()
        }

        val path = external.absolutePath
        val stat = StatFs(path)
        // Multiplying Longs avoids Int overflow. For example, 15,000,000 blocks of 4096 bytes
        // gives 61,440,000,000 bytes.
        val total = stat.blockCountLong * stat.blockSizeLong

        // Available counts only blocks usable by apps, not the reserved ones. The ratio is based
        // on it.
        val available = stat.availableBlocksLong * stat.blockSizeLong
        // Share of the storage that is already in use
        val ratio = (total - available) * 1F / total
        // The percent is truncated by toInt. Example: 64 GB total with 16 GB available gives a
        // ratio of 0.75 and shows 75. A zero total makes the ratio NaN, which fails both
        // comparisons below, lands in the last branch and shows 0.
        mTvMemAvailable.text = getString(R.string.dashboard_memory_available, SizeFormatter.format(available))
        mTvMemPercent.text = getString(R.string.dashboard_memory_percent, (100 * ratio).toInt())

        // Below 0.4 uses the first style, from 0.4 up to 0.8 the second, and 0.8 or more the
        // third. The 0.75 example above takes the second branch.
        if (ratio < 0.4F) {
            mTopBg.setBackgroundResource(R.drawable.bg_progress_clean_memory)
            mTvMemDesc.setText(R.string.dashboard_memory_mid)
            mTvMemPercent.setTextColor(Color.WHITE)
        } else if (ratio < 0.8F) {
            mTopBg.setBackgroundResource(R.drawable.mem)
            mTvMemDesc.setText(R.string.dashboard_memory_high)
            mTvMemPercent.setTextColor(Color.WHITE)
        } else {
            mTopBg.setBackgroundResource(R.drawable.cpu)
            mTvMemDesc.setText(R.string.dashboard_memory_extreme)
            // The literal is a Long because it is above Int.MAX_VALUE. toInt keeps the same 32
            // ARGB bits, which is the signed Int that setTextColor expects.
            mTvMemPercent.setTextColor(0xFF6D0000.toInt())
        }

        // onDestroyView cancels and clears animatorSet, so each new view starts its own wave; the
        // else branch only updates the water level while this view's wave is running.
        if (animatorSet == null) {
            val animatorList = ArrayList<Animator>()
            // ObjectAnimator finds the setter by property name, so WaveView must have
            // setWaveShiftRatio, and setWaterLevelRatio for the animator below. The linear
            // interpolator keeps the shift at even speed, so the loop has no slowdown where it
            // restarts.
            ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0F, 1F).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000
                interpolator = LinearInterpolator()
                animatorList.add(this)
            }

            // The water rises from empty to the usage ratio in 200 ms. playTogether starts it at
            // the same moment as the endless shift, so the set never finishes by itself and only
            // cancel stops it.
            ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0F, ratio).apply {
                duration = 200
                interpolator = DecelerateInterpolator()
                animatorList.add(this)
            }
            animatorSet = AnimatorSet().also {
                it.playTogether(animatorList)
            }
            // The wave is made visible before the animation starts.
            mWaveView.showWave = true
            animatorSet?.start()
        } else {
            mWaveView.waterLevelRatio = ratio
        }

        // The last numbers match the cleanType cases handled in showDetailFragment.
        // Cleared first: coming back from a detail page rebuilds the view and runs this again.
        memItems.clear()
        memItems.add(DeepFuncBean(R.drawable.deep_clean_icon_0, R.string.deep_clean_str_0, "", 9))
        memItems.add(DeepFuncBean(R.drawable.deep_clean_icon_2, R.string.deep_clean_str_2, "", 7))
        memItems.add(DeepFuncBean(R.drawable.deep_clean_icon_1, R.string.deep_clean_str_1, "", 6))
        memItems.add(DeepFuncBean(R.drawable.deep_clean_icon_3, R.string.deep_clean_str_3,"", 8))
        memItems.add(DeepFuncBean(R.drawable.deep_clean_icon_4, R.string.deep_clean_str_4, "", 3))

        // Five columns with five items puts every category in one row.
        mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 5)

        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(DeepCleanGroupListener(this))
        // A new loader thread starts on each view build. It receives this fragment and 0.
        Thread(DeepCleanLoader(this, 0)).start()
    }

    /**
     * The wave animators target this view's WaveView, so they end with it.
     */
    override fun onDestroyView() {
        // The animation is cancelled before super tears down the view, so the animators stop
        // updating the WaveView before it goes away.
        animatorSet?.cancel()
        animatorSet = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Maps 1 to LargeFileDetailFragment, and 3, 4, 6, 7, 8 and 9 to DeepFileDetailFragment,
         * each with "args_title" and "args_file_type" set to cleanType. Any other value gets
         * CommonCleanLayout.
         */
        fun showDetailFragment(f: DeepCleanFragment, cleanType: Int) {
            val fragment: Fragment = when (cleanType) {
                1 -> {
                    LargeFileDetailFragment().apply {
                        // Only this case takes its title from a string resource. The others use
                        // fixed text.
                        val title = f.getString(R.string.large_file)
                        val args = Bundle()
                        args.putString("args_title", title)
                        args.putInt("args_file_type", cleanType)
                        arguments = args
                    }
                }

                3 -> {
                    DeepFileDetailFragment().apply {
                        val title = "安装包清理"
                        val args = Bundle()
                        args.putString("args_title", title)
                        args.putInt("args_file_type", cleanType)
                        arguments = args
                    }
                }

                4 -> {
                    DeepFileDetailFragment().apply {
                        val title = "卸载残留"
                        val args = Bundle()
                        args.putString("args_title", title)
                        args.putInt("args_file_type", cleanType)
                        arguments = args
                    }
                }

                9 -> {
                    DeepFileDetailFragment().apply {
                        val title = "图片管理"
                        val args = Bundle()
                        args.putString("args_title", title)
                        args.putInt("args_file_type", cleanType)
                        arguments = args
                    }
                }

                8 -> {
                    DeepFileDetailFragment().apply {
                        val title = "文档管理"
                        val args = Bundle()
                        args.putString("args_title", title)
                        args.putInt("args_file_type", cleanType)
                        arguments = args
                    }
                }

                7 -> {
                    DeepFileDetailFragment().apply {
                        val title = "视频管理"
                        val args = Bundle()
                        args.putString("args_title", title)
                        args.putInt("args_file_type", cleanType)
                        arguments = args
                    }
                }

                6 -> {
                    DeepFileDetailFragment().apply {
                        val title = "音乐管理"
                        val args = Bundle()
                        args.putString("args_title", title)
                        args.putInt("args_file_type", cleanType)
                        arguments = args
                    }
                }

                else -> {
                    // CommonCleanLayout is created without an arguments Bundle.
                    CommonCleanLayout()
                }
            }

            // The activity's fragment manager is used, not a child manager, so the replace swaps
            // out whatever fills fragment_container. If f is not attached, requireActivity throws.
            val transaction = f.requireActivity().supportFragmentManager.beginTransaction()
            // setCustomAnimations affects only operations added after it, so it must stay ahead of
            // replace.
            transaction.setCustomAnimations(R.anim.anim_in_from_right, R.anim.anim_out_to_left)
            // The back-stack entry lets Back undo the replace, which restores the previous
            // fragment and builds its view again.
            transaction.addToBackStack(null)
            transaction.replace(R.id.fragment_container, fragment)
            // commit applies the transaction asynchronously. It throws if the activity has already
            // saved its state.
            transaction.commit()
        }
    }

}
