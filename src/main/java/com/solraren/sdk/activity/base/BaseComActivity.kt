/*
 * Serves as the base for screens that bind a presenter of type T and, when isStateBarCommon is
 * true, wrap the subclass layout in a shared frame that has a status-bar-height placeholder view.
 * onCreate runs a fixed order: portrait lock and registration with BaseApplication, then the
 * shared frame, then the subclass layout through the overridden setContentView. After that come
 * presenter creation and attachment, and then handleArguments, initLayout, initListener, initView
 * and initData. Touch dispatch hides the keyboard on taps outside the focused view, and storage
 * permission results go to mPermissionListener. onDestroy detaches the presenter and unregisters
 * the activity.
 */
package com.solraren.sdk.activity.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.solraren.component.BayesLog
import com.solraren.component.R
import com.solraren.component.activity.base.BasicActivity
import com.solraren.sdk.base.BaseApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import mvp.BasePresenter
import mvp.BaseView
import mvp.GenericUtil
import mvp.ViewEventListener
import listener.PermissionListener
import util.StatusBarUtil

/**
 * activity基类
 */
abstract class BaseComActivity<T : BasePresenter<*>> : BasicActivity(), BaseView, ViewEventListener {

    /**
     * Uses the runtime subclass's simple name, so each subclass logs under its own name rather
     * than BaseComActivity.
     */
    @JvmField
    protected val TAG = javaClass.simpleName

    /**
     * This and the other shared-frame views stay null unless isStateBarCommon is true and the
     * shared layout inflated, which is why helpers reach them with ?.
     */
    private var mRootView: LinearLayout? = null

    /**
     * Set only by setContentView. getBindingRootView throws UninitializedPropertyAccessException
     * if no layout was ever set, for example when getLayoutResId returns 0.
     */
    private lateinit var bindingRootView: View
    private var _sourcePage: String? = null
    private var presenter: T? = null
    /**
     * Both context and activity are assigned this in onCreate. Until then getContext throws,
     * because it reads the field with !!.
     */
    private var context: Context? = null
    private var activity: FragmentActivity? = null

    @JvmField
    var currentPage: String? = null

    private var frameLayoutContent: FrameLayout? = null

    private var statusBarPlace: View? = null

    private var minFloatContainerLayout: RelativeLayout? = null

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    private var stateBarBackgroundColor = 0

    private var isLoadingPageShown: Boolean = false
    private var loadingPageParentId: Int = -1 //loadingPage父id

    private var resources: Resources? = null

    private var mPermissionListener: PermissionListener? = null  // 权限请求结果回调

    private var applicationProvider: ViewModelProvider? = null

    /**
     * A return of 0 makes onCreate skip setContentView, leaving content setup to the subclass.
     */
    open fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Called last in onCreate, after the presenter is attached and initView has run.
     */
    abstract fun initData()

    open fun onViewClick(view: View?) {

    }

    override fun initListener() {

    }

    /**
     * Returns GenericUtil.createInstance(this, 0). A null result leaves presenter null and skips
     * all attachment in onCreate.
     */
    protected open fun createPresenter(): T? {
        return GenericUtil.createInstance(this, 0)
    }

    /**
     * 状态栏文字颜色是否为黑色
     *
     * @return
     */
    open val isStateBarTvBlack = true

    /**
     * 读 写 文件请求
     */
    private val REQUEST_PERMISSION_STORAGE = 111


    /**
     * 统一判断键盘打开时，是否让键盘自己消失
     */
    var isTouchOutSideHideKeyBoard = true

    /**
     * 子类是否与base类相同，使用相同的状态栏设置
     *
     * @return
     */
    open val isStateBarCommon = true

    /************************************ 销毁  */
    override fun onDestroy() {
        // presenter may never have been created, hence the ?. call. removeActivity balances the
        // addActivity made in onCreate.
        super.onDestroy()
        presenter?.detachView()
        BaseApplication.getApp().removeActivity(this)
    }

    /**
     * 拦截触摸事件，点击输入框外部时隐藏键盘
     *
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any exception during dispatch is logged and the event is reported as not handled by
        // returning false.
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (null != this.currentFocus) {
                    // The keyboard is hidden only when a view holds focus and the ACTION_DOWN
                    // lands outside its window bounds. onTouchDown still runs on every
                    // ACTION_DOWN.
                    if (isTouchOutSideHideKeyBoard && isOutsideView(currentFocus!!, ev)) {
                        hideSoftInput(this.currentFocus!!.windowToken)
                    }
                }
                onTouchDown()
            }
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            BayesLog.debug(e.message)
        }
        return false
    }

    /**
     * 点击屏幕时，触发的事件
     */
    protected fun onTouchDown() {}

    /**
     * 判断触摸点是否在view之外
     *
     * @param v
     * @param ev
     * @return
     */
    protected open fun isOutsideView(v: View, ev: MotionEvent): Boolean {
        // 获取当前view的左上角的xy坐标arr[0]的值是x坐标,arr[1]的值是y坐标
        val arr = intArrayOf(0, 0)
        // Example: a view at window position (100, 200) sized 300x50 counts as inside for
        // 100<x<400 and 200<y<250. Because the comparisons are strict, a touch exactly on an edge
        // counts as outside.
        v.getLocationInWindow(arr)
        val top = arr[1]
        val bottom = arr[1] + v.height
        val left = arr[0]
        val right = arr[0] + v.width
        val isInside = ev.x > left && ev.x < right && ev.y > top && ev.y < bottom
        return !isInside
    }

    /**
     * 隐藏键盘
     *
     * @param token token
     */
    private fun hideSoftInput(token: IBinder?) {
        // A null token means nothing to hide, so the input method service is not queried.
        if (token != null) {
            val im: InputMethodManager =
                this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            im.hideSoftInputFromWindow(
                token, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Clears both the root and the placeholder so whatever is drawn behind shows through the
     * status bar area.
     */
    fun clearStatusBarBackground() {
        mRootView?.setBackgroundColor(Color.TRANSPARENT);
        statusBarPlace?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 设置 StatusBar 风格
     */
    protected fun setStatusBarStyle(black: Boolean, backColor: Int) {
        StatusBarUtil.setup(this)
        // If dark text is requested and setDarkStatusBarText reports success, backColor is used.
        // If it fails, Color.LTGRAY is used instead. Example: black=true, WHITE background, call
        // returns false → the placeholder turns light gray. With black=false, backColor is used as
        // is.
        val colorLight = if (black) if (StatusBarUtil.setDarkStatusBarText(
                this, true
            )
        ) backColor else Color.LTGRAY
        else backColor
        setStatusBarColor(colorLight)
    }

    /**
     * With isStateBarCommon false the placeholder is null, so this does nothing.
     */
    fun setStatusBarColor(statusColor: Int) {
        try {
            statusBarPlace?.setBackgroundColor(statusColor)
        } catch (e: Exception) {
            BayesLog.debug(e.message)
        }

    }

    fun setStatusBarVisibility(visibility: Int) {
        try {
            statusBarPlace?.visibility = visibility
        } catch (e: Exception) {
            BayesLog.debug(e.message)
        }
    }

    /************************************  生命周期  */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//竖屏显示
        // Paired with removeActivity in onDestroy.
        BaseApplication.getApp().addActivity(this)
        isTouchOutSideHideKeyBoard = true
        val black = isStateBarTvBlack
        stateBarBackgroundColor = Color.WHITE
        // Opens with a fade; finish applies the same animation pair on exit.
        if (shouldOverridePendingTransition()) {
            overridePendingTransition(R.anim.cx_fade_in, R.anim.cx_fade_out)
        }

        if (isStateBarCommon) {
            try {
                // Calls super.setContentView on purpose: this class's override would try to place
                // the frame inside frameLayoutContent, which does not exist yet.
                super.setContentView(R.layout.activity_compat_status_bar)
                mRootView = findViewById(R.id.ll_Root)
                statusBarPlace = findViewById<View>(R.id.view_status_bar_place)
                frameLayoutContent = findViewById<FrameLayout>(R.id.frame_layout_content_place)
                minFloatContainerLayout = findViewById<RelativeLayout>(R.id.min_float_container)
                // The placeholder height and min_float_container's top margin both take the status
                // bar height, so floating content starts below the bar. Any failure in this block
                // is only logged, and onCreate continues with whatever fields were already found.
                val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
                val params = statusBarPlace?.layoutParams
                    ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                params.height = statusBarHeight
                statusBarPlace?.layoutParams = params
                setStatusBarStyle(black, stateBarBackgroundColor)
                (minFloatContainerLayout?.layoutParams as FrameLayout.LayoutParams).also { params ->
                    params.topMargin = statusBarHeight
                }

            } catch (e: Exception) {
                BayesLog.debug(e.message)
            }
        }
        val layoutId = getLayoutResId()
        if (layoutId != 0) {
            setContentView(layoutId)
        }

        context = this
        activity = this
        // attachView runs before attachLifecycle, so the presenter has its view before it observes
        // lifecycle events.
        createPresenter()?.let {
            presenter = it
            presenter?.attachView(this)
            setActivity(this)
            presenter?.attachLifecycle(this)
        }

        val bundle = intent.extras
        // Missing extras become an empty Bundle, so handleArguments never gets null from here.
        handleArguments(bundle ?: Bundle())
        initLayout()
        initListener()
        initView()
        initData()
    }

    open fun initLayout() {}


    open fun shouldOverridePendingTransition(): Boolean {
        return true
    }

    /**
     * 处理传过来的值
     *
     * @param param Bundle参数
     */
    override fun handleArguments(param: Bundle?) {}
    fun getContext(): Context {
        return context!!
    }

    override fun initView() {}

    override fun showContent(content: String?) {
    }


    /*======================================= Loading  */

    override fun hideLoading() {}

    fun setSourcePage(sourcePage: String?) {
        this._sourcePage = sourcePage
    }

    /**
     * Stays null until setSourcePage is called.
     */
    override val sourcePage: String?
        get() = this._sourcePage

    override fun showToast(msg: String?, type: String?) {
    }

    fun navigateTo(clazz: Class<*>?) {
        val intent = Intent(this, clazz)
        startActivity(intent)
    }

    fun navigateToWithBundle(clazz: Class<*>?, data: Bundle?) {
        val intent = Intent(this, clazz)
        if (data != null) {
            intent.putExtras(data)
        }
        startActivity(intent)
    }

    //需要回调的跳转
    fun navigateForResult(clazz: Class<*>?, requestCode: Int) {
        navigateForResultWithBundle(clazz, null, requestCode)
    }


    //带参数的回调跳转
    fun navigateForResultWithBundle(clazz: Class<*>?, data: Bundle?, requestCode: Int) {
        val intent = Intent()
        // A null clazz throws NullPointerException here, before any intent is started.
        intent.setClass(this, clazz!!)
        if (data != null) {
            intent.putExtras(data)
        }
        startActivityForResult(intent, requestCode)
    }


    /**
     * newFragment must be non-null. With isFragmentBack true, Back pops the transaction and
     * restores the previous fragment. commit is asynchronous and throws IllegalStateException if
     * called after state is saved.
     */
    fun replaceFragment(
        newFragment: Fragment?,
        mFrameContainer: Int,
        isFragmentBack: Boolean
    ) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(mFrameContainer, newFragment!!)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        if (isFragmentBack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }


    override fun finish() {
        // The fade is applied after super.finish so it governs the exit transition.
        super.finish()
        overridePendingTransition(R.anim.cx_fade_in, R.anim.cx_fade_out)
    }

    override fun getResources(): Resources {

        // The first call caches super.getResources and resets its configuration to defaults, so
        // for example fontScale becomes 1.0 and system font scaling is ignored. If the first fetch
        // throws, resources stays null and the !! below throws.
        if (resources == null) {
            try {
                resources = super.getResources()
                val configuration = Configuration()
                configuration.setToDefaults()//设置默认
                resources?.updateConfiguration(configuration, resources?.displayMetrics)
            } catch (e: Throwable) {
                BayesLog.debug(e.message)
            }
        }
        return resources!!
    }

    /**
     * 获取绑定的view
     *
     * @return
     */
    fun getBindingRootView(): View {
        return bindingRootView
    }

    /**
     * 重新设置contentView
     *
     * @param layoutResID 布局的id
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        try {
            // Inflated with a null parent, so the layout root's own layout_ attributes are
            // dropped. Inside frameLayoutContent it gets FrameLayout's default match_parent
            // params. Failures, such as a null frameLayoutContent, are only printed.
            bindingRootView = LayoutInflater.from(this).inflate(layoutResID, null)
            if (isStateBarCommon) {
                frameLayoutContent!!.addView(getBindingRootView())
            } else {
                super.setContentView(getBindingRootView())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 添加自定义contentView
     *
     * @param view view view
     */
    private fun addContentView(view: View?, id: Int) {
        if (null != view) {
            var parentView: ViewGroup? = null
            var pos = -1
            if (id != -1) {
                parentView = findViewById<ViewGroup>(id)
                val view1 = parentView
                if (view1 is LinearLayout) {
                    pos = 0
                }
            }
            if (null != parentView) {
                try {
                    parentView.addView(view, pos, ViewGroup.LayoutParams(-1, -1))
                } catch (e: Exception) {
                    BayesLog.debug(e.message)
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UMShareAPI so share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        // Paired with MobclickAgent.onPause in onPause; the two calls must stay balanced.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 获取activity
     *
     * @return activity
     */
    fun getActivity(): FragmentActivity? {
        return activity
    }

    fun getStateBarBackgroundColor(): Int {
        return stateBarBackgroundColor
    }

    protected fun onPrepareLoad() {

    }

    fun getRequestPermissionStorage(): Int {
        return REQUEST_PERMISSION_STORAGE
    }

    /**
     * 权限申请结果回调
     */

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request code is handled here; other codes are left to super.
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            val deniedPermissions = ArrayList<String>()
            // neverShow stays true only if no denied permission still shows a rationale. Example:
            // two permissions denied, one with a rationale → neverShow becomes false.
            var neverShow = true
            for (index in grantResults.indices) {
                val grantResult = grantResults[index]
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    val despermission = permissions[index]
                    deniedPermissions.add(despermission)

                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, despermission
                        )
                    ) {
                        // 该权限仍可再次申请
                        neverShow = false
                    }
                }
            }
            // An empty grantResults, such as an interrupted request, leaves deniedPermissions
            // empty and counts as granted. With a null listener nothing is reported.
            if (deniedPermissions.isEmpty()) {
                try {
                    mPermissionListener?.onGranted()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    // If onGranted throws a RuntimeException, every requested permission is
                    // reported as denied with neverShow true.
                    mPermissionListener?.onDenied(permissions.toMutableList(), true)
                }
            } else {
                mPermissionListener?.onDenied(deniedPermissions, neverShow)
            }
        }
    }

    fun getPresenter(): T {
        // Throws NullPointerException when createPresenter returned null or before onCreate has
        // run.
        return presenter!!
    }

    fun getRootView(): LinearLayout? {
        return mRootView
    }

    fun getFrameLayoutContent(): FrameLayout? {
        return frameLayoutContent
    }
}
