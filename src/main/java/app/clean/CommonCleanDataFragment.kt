/*
 * Gives the common clean screen one cached file list, chosen by the FILE_TYPE argument. It runs
 * the clean on a background thread and opens the result screen once cleaning finishes.
 */
package app.clean

import android.content.Intent
import app.model.CleanFileInfoBean
import com.selnenia.wifitong.view.activity.CommonCleanResultActivity
import com.selnenia.wifitong.view.fragment.CommonCleanFragment
import app.cache.FileCache

class CommonCleanDataFragment : CommonCleanFragment() {
    /**
     * Passed to the result screen as intent_key_clean_size; it starts at 0.
     */
    var cleanSize: Long = 0

    // 懒加载初始化 itemList
    val itemList: ArrayList<CleanFileInfoBean> by lazy {
        // 根据 arguments 中的 FILE_TYPE 来选择缓存列表
        when (arguments?.getInt("FILE_TYPE")) {
            // Missing arguments or a FILE_TYPE other than 1, 3, 6, 7, 8 or 9 gives an empty list.
            1 -> FileCache.largeFiles
            3 -> FileCache.apks
            6 -> FileCache.audios
            7 -> FileCache.videos
            8 -> FileCache.documents
            9 -> FileCache.pictures
            else -> ArrayList()
        }
    }

    /**
     * 清理操作
     */
    override fun startCleaning() {
        // Each call starts its own new thread running CleanRunnable with this fragment.
        Thread(
            app.task.CleanRunnable(this)
        ).start()
    }




    override fun onCleanFinished() {
        val activity = requireActivity()
        val intent = Intent(activity, CommonCleanResultActivity::class.java).apply {
            putExtra("intent_key_clean_size", cleanSize)
            putExtra("intent_key_native_ad_desc", "")
        }
        activity.startActivity(intent)


        // A host whose class simple name is MainActivity stays open beneath the result screen; any
        // other host is finished.
        if(activity.javaClass.simpleName != "MainActivity" ){
            activity.finish()
        }

    }


}
