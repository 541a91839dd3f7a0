/*
 * Click listener that casts each tapped item to DeepCleanBean and passes its fileType with the
 * fragment to DeepCleanFragment.showDetailFragment; position is ignored.
 */
package app.clean

import app.base.OnItemClickListener
import app.model.DeepCleanBean
import com.selnenia.wifitong.view.fragment.DeepCleanFragment

class DeepCleanItemListener(private val fragment: DeepCleanFragment) : OnItemClickListener<Any> {
    override fun onItemClick(position: Int, data: Any) {

        (data as DeepCleanBean).apply {
            DeepCleanFragment.showDetailFragment(fragment, fileType)
        }
    }
}
