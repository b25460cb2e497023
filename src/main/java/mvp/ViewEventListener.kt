package mvp

/**
 * 标记处理页面点击事件的 View
 */
interface ViewEventListener
