package app.base

/**
 * 列表点击接口
 */
interface OnItemClickListener<in T> {
    /**
     * 点击事件，实现要判定item的类型或下标来决定执行什么操作
     * @param position 列表项下标
     * @param item 点击项的实质数据
     */
    fun onItemClick(position: Int, item: T)
}
