/*
 * Binds a fixed list to rows inflated from one layout, with subclasses filling each row through
 * bindView, and routes row taps to an optional listener. Each bind stores the row position in the
 * item view's tag and registers the adapter itself as the click listener, so onClick reads that
 * tag back to find the clicked item.
 */
package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 简单实现适配器
 * @param context 上下文对象
 * @param layoutId 每一项的布局ID
 * @param items 每一项中参与创建的实质数据
 */
abstract class BaseItemAdapter<T>(
    context: Context?,
    val layoutId: Int,
    var items: List<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * A null context passed to the constructor throws NullPointerException as soon as the adapter
     * is built.
     */
    val context: Context = context!!
    var listener: OnItemClickListener<T>? = null

    abstract fun bindView(holder: BaseViewHolder, data: Any)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as BaseViewHolder
        // 将位置存入tag，点击时取回
        baseHolder.itemView.tag = position
        baseHolder.itemView.setOnClickListener(this)
        bindView(baseHolder, items.get(position) as Any)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BaseViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false), parent)

    fun setOnItemClickListener(itemClickListener: OnItemClickListener<T>?) {
        listener = itemClickListener
    }

    override fun onClick(view: View) {
        val position: Int = view.tag as Int
        listener?.onItemClick(position, items.get(position))
    }
}
