/*
 * Click listener that casts each tapped item to DeepFuncBean and passes its type with the fragment
 * to DeepCleanFragment.showDetailFragment; position is ignored.
 */
package app.clean

import app.base.OnItemClickListener
import app.model.DeepFuncBean
import com.selnenia.wifitong.view.fragment.DeepCleanFragment

class DeepCleanGroupListener(private val fragment: DeepCleanFragment) : OnItemClickListener<Any> {
    override fun onItemClick(position: Int, data: Any) {
        (data as DeepFuncBean).apply {

            DeepCleanFragment.showDetailFragment(fragment, type)
        }
    }
}
