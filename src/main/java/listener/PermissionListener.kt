/*
 * Receives a runtime permission request's outcome: either all granted, or some denied.
 */
package listener

/**
 * 运行时权限申请结果
 */
interface PermissionListener {
    fun onGranted()

    /**
     * @param deniedPermissions 被拒绝的权限
     * @param neverShow 被拒绝的权限都已选择“不再询问”
     */
    fun onDenied(deniedPermissions: MutableList<String>?, neverShow: Boolean)
}
